package com.quameto.util;

/**
 * Told when a load starts (false) or ends (true).
 */
public interface LoadingListener {

    void onLoadingChanged(boolean isFinish);
}
