// Stand-in for the Alipay SDK's PayTask: no payment service is here, so pay never charges and
// always answers like a user cancel, resultStatus 6001, in Alipay's result format.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call would; returns "resultStatus={6001};memo={...};result={}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Log.i("PayTask", "no payment service; order not paid"
                + (activity == null ? "" : " (" + activity.getClass().getSimpleName() + ")"));
        return "resultStatus={6001};memo={No payment service is available in this build; nothing was paid.};result={}";
    }
}
