/*
 * Reports the result of the SMS code request by toast. A success code shows a sent confirmation,
 * and any other code shows the server message when one is given. Errors are only logged, and the
 * countdown started by sendMMS keeps running in every case.
 */
package com.quameto.ui.fragment.insurance;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;

class SendCodeCallback implements ResultCallback<ApiBase> {
    final PolicyInquiryFragment fragment;

    SendCodeCallback(PolicyInquiryFragment policyInquiryFragment) {
        fragment = policyInquiryFragment;
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("debuglog", "error");
    }

    @Override
    public void onSuccess(ApiBase result) {
        if (result == null) {
            return;
        }

        if (result.getCode() == 0) {
            Toast.makeText(App.getInstance(), "已发送请求", Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(result.getMsg())) {
                Toast.makeText(App.getInstance(), result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
