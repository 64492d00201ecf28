package com.quameto.ui.activitys.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.quameto.ui.activitys.captcha.CaptchaGenerator;

/**
 * Captcha dialog input: the OK button is enabled only once as many characters are typed as the
 * captcha has.
 */
class CaptchaTextWatcher implements TextWatcher {
    final LoginActivity activity;

    final Button okBtn;

    CaptchaTextWatcher(LoginActivity loginActivity, Button okBtn) {
        activity = loginActivity;
        this.okBtn = okBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        okBtn.setEnabled(s.toString().trim().length() == CaptchaGenerator.getInstance().getCode().length());
    }
}
