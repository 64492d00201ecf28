/*
 * Handles the reply of a load request: on a network error it hides the loading and content views
 * and shows the error view; on success, without checking the result code, it sends a message with
 * what 1 to the activity's handler.
 */
package com.quameto.ui.activitys.cargift;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;

class LoadCallback implements ResultCallback<ApiBase> {

    final CarGiftActivity activity;

    LoadCallback(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.loading_view
                .setVisibility(View.GONE);
        activity.loaded_error_view
                .setVisibility(View.VISIBLE);
        // 一旦出现网络异常错误，则提示对用户有用的信息
        activity.inner_container
                .setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ApiBase res) {
        Message msg = activity.mHandler
                .obtainMessage();
        msg.what = 1;
        activity.mHandler.sendMessage(msg);
    }
}
