/*
 * Re-runs CoachRegisterActivity.checkInformation on every password edit so the submit button
 * tracks all three fields.
 */
package com.quameto.ui.activitys.account.coach;

class PasswordTextWatcher extends SimpleTextWatcher{
    final CoachRegisterActivity mActivity;

    PasswordTextWatcher(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mActivity.checkInformation();
    }}
