/*
 * Runs the resend countdown on PolicyInquiryFragment's get-code button, showing the seconds left
 * and unlocking the button when time runs out.
 */
package com.quameto.ui.fragment.insurance;

import android.os.CountDownTimer;

import com.quameto.R;

class PolicyCountDownTimer extends CountDownTimer {
    final PolicyInquiryFragment fragment;

    PolicyCountDownTimer(PolicyInquiryFragment policyInquiryFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = policyInquiryFragment;
    }

    @Override
    public void onFinish() {
        // The flag must be set before setCodeButtonClickable runs, because that method reads it to
        // decide whether to enable the get-code button.
        fragment.mCountDownFinished = true;
        fragment.mBtnGetCode.setText(R.string.insurance_send_validate_code);
        fragment.setCodeButtonClickable();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division gives whole seconds, so 59999 ms left shows 59.
        fragment.mBtnGetCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }
}
