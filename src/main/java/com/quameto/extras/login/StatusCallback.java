package com.quameto.extras.login;

import com.android.volley.VolleyError;
import com.quameto.account.AccountManager;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;

/**
 * Answer of the SMS and profile calls: code 0 is STATUS_OK, anything else STATUS_FAILED with the
 * server's message. A non-zero notifyCode is passed to AccountManager.notifyListeners on success
 * (3: user info changed).
 */
class StatusCallback implements ResultCallback<ApiBase> {

    final PhoneLoginModel model;

    final LoginCallback callback;

    final int notifyCode;

    StatusCallback(PhoneLoginModel model, LoginCallback callback, int notifyCode) {
        this.model = model;
        this.callback = callback;
        this.notifyCode = notifyCode;
    }

    @Override
    public void onSuccess(ApiBase response) {
        if (response == null || response.getCode() != 0) {
            PhoneLoginModel.deliver(callback, LoginCallback.STATUS_FAILED, model.failureText(response));
            return;
        }
        if (notifyCode != 0) {
            AccountManager.getInstance(model.getContext()).notifyListeners(notifyCode);
        }
        PhoneLoginModel.deliver(callback, LoginCallback.STATUS_OK, response.getMsg());
    }

    @Override
    public void onError(VolleyError error) {
        PhoneLoginModel.deliver(callback, LoginCallback.STATUS_FAILED, model.errorText(error));
    }
}
