/*
 * Toggles password visibility using the toggle view's selected state. Selected adds the
 * visible-password variation so the text shows; unselected keeps the hidden variation. After each
 * change the cursor is put back at the end of the text.
 */
package com.quameto.ui.activitys.account.coach;

import android.text.InputType;
import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener{
    final CoachRegisterActivity mActivity;

    PasswordVisibilityListener(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state flips first, so the branch below tests the new state.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            mActivity.mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mActivity.mPasswordText.setSelection(mActivity.mPasswordText.getText().length());
        } else {
            mActivity.mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mActivity.mPasswordText.setSelection(mActivity.mPasswordText.getText().length());
        }

    }}
