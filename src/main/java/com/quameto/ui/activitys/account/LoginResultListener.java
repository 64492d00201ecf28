/*
 * Reports the outcome of the SMS code request made by LoginActivity.sendMMS. Result 1 toasts that
 * the code was sent, 3 shows the error text, and any other value is ignored; the countdown runs
 * either way, since sendMMS starts it first.
 */
package com.quameto.ui.activitys.account;

import com.quameto.R;
import com.quameto.extras.login.LoginCallback;
import com.wuba.android.lib.commons.ToastUtil;

class LoginResultListener implements LoginCallback {
    final LoginActivity activity;

    LoginResultListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void loginCompleted(int loginType, String errorMessage) {
        switch (loginType) {
            case 1:
                ToastUtil.showToast(activity, R.string.login_verify_code_is_send);
                break;
            case 3:
                ToastUtil.showToast(activity, errorMessage);
                break;
        }
    }
}
