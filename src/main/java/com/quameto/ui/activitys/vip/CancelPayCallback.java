/*
 * Logs the outcome of a request to cancel a payment and changes no state; every callback only
 * writes a line to the "paylog" tag.
 */
package com.quameto.ui.activitys.vip;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;

/**
 * 取消支付后的回调后的处理
 */
class CancelPayCallback implements DataCallback {

    final GetVIPActivity activity;

    CancelPayCallback(GetVIPActivity activity) {
        this.activity = activity;
    }

    public void handleCancelPaySuccess(Void data) {
        Logger.error("paylog", "cancelPay success");
    }

    @Override
    public void finishUpdate(Object data) {
        // Casts the result to Void, so a non-null object of any other type would throw
        // ClassCastException here.
        this.handleCancelPaySuccess((Void)data);
    }

    @Override
    public void onError(VolleyError error) {
        Logger.error("paylog", "cancelPay onError VolleyError");
    }

    @Override
    public void onError(String error) {
        Logger.error("paylog", "cancelPay onError code=" + error);
    }

}
