/*
 * Drives the resend countdown on LoginActivity's get-code button. Each tick shows the whole
 * seconds left; when time runs out it sets mCountDownFinished and re-runs setButtonClickable so
 * the button can be enabled again.
 */
package com.quameto.ui.activitys.account;

import android.os.CountDownTimer;

import com.quameto.R;

class CodeCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    CodeCountDownTimer(LoginActivity loginActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = loginActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 45300 ms left shows 45.
        activity.mBtnGetCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        activity.mCountDownFinished = true;
        activity.mBtnGetCode.setText(R.string.user_login_getcodehint);
        activity.setButtonClickable();
    }
}
