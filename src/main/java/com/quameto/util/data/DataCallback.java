package com.quameto.util.data;

import com.android.volley.VolleyError;

/**
 * Receives the result of a NetWorkModel load. Exactly one of the three methods is called per
 * answer: finishUpdate with the parsed data, onError(VolleyError) when the request itself failed
 * (message "0x01" when there was no network), or onError(String) with the server's message when
 * it answered with an error code.
 */
public interface DataCallback<T> {

    void finishUpdate(T data);

    void onError(VolleyError error);

    void onError(String message);
}
