/*
 * Handles the server reply to the SaveUserRequest sent after a successful login. An errorCode of
 * "0" stores the returned uid, starts the VIP check, shows a success toast and closes
 * LoginActivity.
 */
package com.quameto.ui.activitys.account;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.api.ApiServerInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class LoginInfoCallback implements ResultCallback<ApiServerInfo> {
    final LoginActivity activity;

    LoginInfoCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onError(VolleyError error) {
        // Only an error whose message is exactly "0x01" is reported, as no network; other failures
        // stay silent and the screen stays open.
        if (error != null && error.getMessage() != null && error.getMessage().equals("0x01")) {
            ToastUtil.showToast(activity.mContext, R.string.error_no_network);
        }
    }

    @Override
    public void onSuccess(ApiServerInfo response) {
        // Any other reply, null included, leaves the login screen open with no message.
        if (response != null && response.errorCode != null && response.errorCode.equals("0")) {
            UserPrefs.setUserId(activity.mContext, response.uid);
            activity.updateVipStatus();
            ToastUtil.showToast(activity.mContext, R.string.login_login_success);
            activity.finish();
        }
    }
}
