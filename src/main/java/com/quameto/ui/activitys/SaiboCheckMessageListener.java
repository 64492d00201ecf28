/*
 * Shows the server's message as a toast when the verification-code request returns code 0 or 1.
 * Other codes and network errors show nothing.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class SaiboCheckMessageListener implements ResultCallback<ApiBase> {
    final SaiboCheckInfoActivity activity;

    SaiboCheckMessageListener(SaiboCheckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError requestErr) {

    }

    @Override
    public void onSuccess(ApiBase apiCheckInfo) {
        if (apiCheckInfo.getCode() == 0) {
            // Codes 0 and 1 get the same handling; only the message text differs.
            ToastUtil.showToast(activity.mContext, apiCheckInfo.getMsg().toString());
        } else if (apiCheckInfo.getCode() == 1) {
            ToastUtil.showToast(activity.mContext, apiCheckInfo.getMsg().toString());
        }
    }
}
