/*
 * Re-runs CoachRegisterActivity.checkInformation on every SMS-code edit so the submit button
 * tracks all three fields.
 */
package com.quameto.ui.activitys.account.coach;

class SmsCodeTextWatcher extends SimpleTextWatcher{
    final CoachRegisterActivity mActivity;

    SmsCodeTextWatcher(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mActivity.checkInformation();
    }}
