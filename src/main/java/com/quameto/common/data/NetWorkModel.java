package com.quameto.common.data;

import com.quameto.util.data.DataCallback;

/**
 * Loads one kind of data R for the params P and reports it to the callback. The answer comes
 * later, on the main thread; implementations may also answer at once from a local cache.
 */
public interface NetWorkModel<R, P> {

    void load(P params, DataCallback<R> callback);
}
