package com.quameto.util;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.data.DataCallback;

/**
 * Loads data of type T through a NetWorkModel for params P and hands it, with the load states, to
 * a DataReceiver: 0 first load, 1 reload (data shown before), 2 loaded, 3 network error (no
 * connection, timeout), 4 server error. Only the answer to the latest request is delivered.
 */
public class NetWorkController<T, P> {

    public static final int STATE_FIRST_LOADING = 0;
    public static final int STATE_RELOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_NETWORK_ERROR = 3;
    public static final int STATE_SERVER_ERROR = 4;

    private final Context context;
    private final NetWorkModel<T, P> model;
    private DataReceiver<T> receiver;
    private P params;
    private boolean hasData;
    private int requestSerial;

    public NetWorkController(Context context, NetWorkModel<T, P> model) {
        this.context = context;
        this.model = model;
    }

    public void setDataReceiver(DataReceiver<T> receiver) {
        this.receiver = receiver;
    }

    /** Params for the next {@link #fetchData}. */
    public void setParams(P params) {
        this.params = params;
    }

    /** Loads with the params last set. */
    public void fetchData() {
        request(params);
    }

    /** Loads with params (which also become the params of later fetchData calls). */
    public void request(P params) {
        this.params = params;
        final int serial = ++requestSerial;
        notifyState(hasData ? STATE_RELOADING : STATE_FIRST_LOADING);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            notifyState(STATE_NETWORK_ERROR);
            return;
        }
        model.load(params, new DataCallback<T>() {
            @Override
            public void finishUpdate(T data) {
                if (serial != requestSerial) {
                    return;
                }
                hasData = true;
                if (receiver != null) {
                    receiver.onReceiveData(data);
                }
                notifyState(STATE_LOADED);
            }

            @Override
            public void onError(VolleyError error) {
                if (serial != requestSerial) {
                    return;
                }
                boolean network = error instanceof NoConnectionError || error instanceof TimeoutError
                        || (error != null && "0x01".equals(error.getMessage()));
                notifyState(network ? STATE_NETWORK_ERROR : STATE_SERVER_ERROR);
            }

            @Override
            public void onError(String message) {
                if (serial != requestSerial) {
                    return;
                }
                Logger.warn("NetWorkController", "load failed: " + message);
                notifyState(STATE_SERVER_ERROR);
            }
        });
    }

    private void notifyState(int state) {
        if (receiver != null) {
            receiver.onStateChange(state);
        }
    }
}
