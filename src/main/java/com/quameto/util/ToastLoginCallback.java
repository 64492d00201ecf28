/*
 * Upload reply handler that shows errMsg as a toast for code 3 and ignores every other code.
 */
package com.quameto.util;

import android.content.Context;

import com.quameto.extras.login.LoginCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Used by ImageUtils.postField.
 */
final class ToastLoginCallback implements LoginCallback {
    final Context context;

    ToastLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void loginCompleted(int errCode, String errMsg) {
        switch (errCode) {
            case 3:
                ToastUtil.show(context, errMsg);
                break;
        }
    }
}
