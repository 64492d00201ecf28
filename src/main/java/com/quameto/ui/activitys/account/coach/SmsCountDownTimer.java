/*
 * Drives the get-code button during the countdown. Each tick shows the remaining whole seconds;
 * onFinish sets the shared finish flag, re-enables the button and restores its label.
 */
package com.quameto.ui.activitys.account.coach;

import android.os.CountDownTimer;

import com.quameto.R;

class SmsCountDownTimer extends CountDownTimer{
    final CoachRegisterActivity mActivity;

    SmsCountDownTimer(CoachRegisterActivity activity, long totalLength, long interval) {
        super(totalLength, interval);
        mActivity = activity;
    }

    @Override
    public void onFinish() {
        mActivity.mCountDownTimeFinish = true;
        mActivity.mBtnGetCode.setEnabled(mActivity.mCountDownTimeFinish);
        mActivity.mBtnGetCode.setText(R.string.account_get_captcha);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59,980 ms left shows 59.
        mActivity.mBtnGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }}
