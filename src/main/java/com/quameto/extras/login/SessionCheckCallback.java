package com.quameto.extras.login;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;

/**
 * Answer of the session check: a valid session stores the user again (STATUS_OK), a refused one
 * gives STATUS_FAILED. A network error reports nothing, so the stored login stays; the next
 * isLoggedIn call checks again.
 */
class SessionCheckCallback implements ResultCallback<ApiLoginUserInfo> {

    final PhoneLoginModel model;

    final LoginCallback callback;

    SessionCheckCallback(PhoneLoginModel model, LoginCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiLoginUserInfo response) {
        model.checkingSession = false;
        LoginUserInfo user = response == null ? null : response.getResult();
        if (response == null || response.getCode() != 0 || user == null) {
            PhoneLoginModel.deliver(callback, LoginCallback.STATUS_FAILED, model.failureText(response));
            return;
        }
        UserPrefs.setLoginUserInfo(model.getContext(), user);
        PhoneLoginModel.deliver(callback, LoginCallback.STATUS_OK, response.getMsg());
    }

    @Override
    public void onError(VolleyError error) {
        model.checkingSession = false;
    }
}
