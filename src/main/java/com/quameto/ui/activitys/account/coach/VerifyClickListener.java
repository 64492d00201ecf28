/*
 * Submit handler that calls requestServerVerification with the current phone and code text on
 * every click. When no click is pending, it also sets mClickPending and posts ClickResetRunnable
 * to toggle it back 500 ms later.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    /**
     * Set on a click and toggled back by ClickResetRunnable.
     */
    boolean mClickPending;
    final CoachRegisterActivity mActivity;

    VerifyClickListener(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!mClickPending) {
            mClickPending = !mClickPending;
            view.postDelayed(new ClickResetRunnable(this), 500);
        }

        mActivity.requestServerVerification(mActivity.mPhoneText.getText().toString(), mActivity.mSmsCodeText.getText().toString());
    }
}
