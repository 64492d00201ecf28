/*
 * Drives the verification-code button of BindCoachActivity. Each tick shows the whole seconds
 * left, so 59500 ms shows "59秒后重新获取". When it finishes it marks the countdown done, makes the
 * button clickable again and restores its label.
 */
package com.quameto.ui.activitys.supercoach;

import android.os.CountDownTimer;

import com.quameto.R;

/**
 * 获取验证码时倒计时回调
 *
 */
class CodeCountDownTimer extends CountDownTimer{

	final BindCoachActivity activity;
	
	CodeCountDownTimer(BindCoachActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	
	@Override
	public void onFinish() {
		activity.mCountDownFinished = true;
		activity.setButtonClickable();
		activity.mGetCodeView.setText(R.string.txt_coach_get_identifying_code);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.mGetCodeView.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

}
