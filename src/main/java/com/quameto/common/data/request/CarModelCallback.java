/*
 * Turns a car model reply into a DataCallback result: a network error or a nonzero code becomes
 * onError, and code 0 becomes finishUpdate.
 */
package com.quameto.common.data.request;

import com.android.volley.VolleyError;
import com.quameto.bean.CarModelContent;
import com.quameto.util.data.DataCallback;
import com.quameto.net.ResultCallback;

class CarModelCallback implements ResultCallback<CarModelContent> {

    final CarModelRequest loader;

    final DataCallback callback;

    CarModelCallback(CarModelRequest loader, DataCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        // With no callback, both outcomes are dropped.
        if (null != callback) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(CarModelContent data) {
        if (null != callback) {
            // A null body gets a fixed unknown-error message, because there is no server message
            // to pass on.
            if (null == data) {
                callback.onError("出现未知错误");
            } else if (data.getCode() == 0) {
                callback.finishUpdate(data);
            } else {
                callback.onError(data.getMsg());
            }
        }
    }

}
