package com.quameto.extras.login;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.account.AccountManager;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;

/**
 * Answer of a sign-in: code 0 with a user stores the user, tells the manager's listeners (code 1)
 * and then the callback. Code 1004 (no password set) is STATUS_NEED_PASSWORD; anything else is
 * STATUS_FAILED with the server's message.
 */
class UserInfoCallback implements ResultCallback<ApiLoginUserInfo> {

    final PhoneLoginModel model;

    final AccountManager manager;

    final LoginCallback callback;

    UserInfoCallback(PhoneLoginModel model, AccountManager manager, LoginCallback callback) {
        this.model = model;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiLoginUserInfo response) {
        LoginUserInfo user = response == null ? null : response.getResult();
        if (response == null || response.getCode() != 0 || user == null
                || TextUtils.isEmpty(user.getRealUserCode())) {
            // 1004: the account has no password yet, so the login screen opens the create-password steps.
            PhoneLoginModel.deliver(callback, response != null && response.getCode() == 1004
                    ? LoginCallback.STATUS_NEED_PASSWORD : LoginCallback.STATUS_FAILED, model.failureText(response));
            return;
        }
        UserPrefs.setLoginUserInfo(model.getContext(), user);
        if (manager != null) {
            manager.notifyListeners(1);
        }
        PhoneLoginModel.deliver(callback, LoginCallback.STATUS_OK, response.getMsg());
    }

    @Override
    public void onError(VolleyError error) {
        PhoneLoginModel.deliver(callback, LoginCallback.STATUS_FAILED, model.errorText(error));
    }
}
