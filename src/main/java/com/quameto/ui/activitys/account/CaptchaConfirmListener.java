/*
 * Handles the OK button of the captcha dialog built by LoginActivity.showValidateDialog. It
 * compares the typed text with the code held by the CaptchaGenerator singleton, then either closes
 * the dialog or shows an error toast and draws a new captcha image.
 */
package com.quameto.ui.activitys.account;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.ui.activitys.captcha.CaptchaGenerator;
import com.wuba.android.lib.commons.ToastUtil;

class CaptchaConfirmListener implements View.OnClickListener {
    final LoginActivity activity;

    final EditText captchaInput;

    final Dialog dialog;

    final ImageView captchaView;

    CaptchaConfirmListener(LoginActivity loginActivity, EditText editText, Dialog dialog, ImageView imageView) {
        activity = loginActivity;
        captchaInput = editText;
        this.dialog = dialog;
        captchaView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed and compared without regard to case, so " ab3D " matches a code of
        // "aB3d".
        if (captchaInput.getText().toString().trim().equalsIgnoreCase(CaptchaGenerator.getInstance().getCode())) {
            dialog.dismiss();
        } else {
            ToastUtil.showToast(activity.mContext, activity.getString(R.string.user_money_error_capting));
            captchaView.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
        }
    }
}
