/*
 * Tapping the captcha image replaces it with a new bitmap from the shared CaptchaGenerator, the
 * same generator whose getCode the confirm button checks input against.
 */
package com.quameto.ui.activitys.account;

import android.view.View;
import android.widget.ImageView;

import com.quameto.ui.activitys.captcha.CaptchaGenerator;

class CaptchaRefreshListener implements View.OnClickListener {
    final LoginActivity activity;

    final ImageView captchaView;

    CaptchaRefreshListener(LoginActivity loginActivity, ImageView imageView) {
        activity = loginActivity;
        captchaView = imageView;
    }

    @Override
    public void onClick(View v) {
        captchaView.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
    }
}
