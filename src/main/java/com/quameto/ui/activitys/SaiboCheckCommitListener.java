/*
 * Handles the reply to SaiboCheckInfoActivity's commit. Code 0 reloads the user info and logs a
 * success event, any other code shows the server message, and a network error shows its message.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class SaiboCheckCommitListener implements ResultCallback<ApiBase> {
    final SaiboCheckInfoActivity activity;

    SaiboCheckCommitListener(SaiboCheckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError requestErr) {
        ToastUtil.showToast(activity.mContext, requestErr.getMessage());
        // Both error and success paths re-enable the commit button and restore its label, so the
        // button can be pressed again after each attempt.
        activity.mBtnCommit.setEnabled(true);
        activity.mBtnCommit.setText(2131100366);
    }

    @Override
    public void onSuccess(ApiBase apiBase) {
        if (apiBase.getCode() == 0) {
            activity.getSaiboUserInfo();
            activity.writeToStatistical("Saibo_yanzheng_success", false);
        } else {
            ToastUtil.showToast(activity.mContext, apiBase.getMsg());
        }
        activity.mBtnCommit.setEnabled(true);
        activity.mBtnCommit.setText(2131100366);
    }
}
