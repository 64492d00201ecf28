/*
 * Routes upload replies for the login screen: code 1 calls loginFragment.onLoginSuccess, code 3
 * shows err_msg as a toast, and every other code is ignored.
 */
package com.quameto.util;

import android.content.Context;

import com.quameto.ui.fragment.login.LoginFragment;
import com.quameto.extras.login.LoginCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * ImageUtils.uploadField creates one for each upload.
 */
final class LoginCallbackListener implements LoginCallback {
    final LoginFragment loginFragment;

    final Context context;

    LoginCallbackListener(LoginFragment loginFragment, Context context) {
        this.loginFragment = loginFragment;
        this.context = context;
    }

    @Override
    public void loginCompleted(int err_code, String err_msg) {
        switch (err_code) {
            case 1:
                loginFragment.onLoginSuccess();
                break;
            case 3:
                ToastUtil.show(context, err_msg);
                break;
            default:
                break;
        }
    }
}
