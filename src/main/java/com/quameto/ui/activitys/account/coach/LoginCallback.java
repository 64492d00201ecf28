/*
 * Reports the outcome of the SMS send request: code 1 shows the success string, code 3 shows the
 * message passed in, and any other code shows nothing.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.R;
import com.wuba.android.lib.commons.ToastUtil;

class LoginCallback implements com.quameto.extras.login.LoginCallback {
    final CoachRegisterActivity mActivity;

    LoginCallback(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void loginCompleted(int returnCode, String msg) {
        switch (returnCode) {
            case 1:
                ToastUtil.show(mActivity, R.string.account_sms_success);
                break;
            case 3:
                ToastUtil.show(mActivity, msg);
                break;
        }
    }}
