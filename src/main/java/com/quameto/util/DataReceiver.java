package com.quameto.util;

/**
 * Receives the data a NetWorkController loads, and the controller's load states: 0 and 1
 * loading, 2 loaded, 3 network error, 4 server error. Receivers registered with
 * App.registerNetworkListener are also told when the network connection changes.
 */
public interface DataReceiver<T> {

    void onReceiveData(T data);

    /**
     * Receivers that show no load state keep this no-op.
     */
    default void onStateChange(int state) {
    }

    /**
     * Called by App.notifyNetworkChange; receivers that do not watch the network keep this no-op.
     */
    default void onNetworkChange() {
    }
}
