/*
 * On each phone edit, enables the get-code button only when the number passes isPhoneNumber and no
 * countdown is running. checkInformation runs only when the number is valid.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.util.StringUtils;

class PhoneTextWatcher extends SimpleTextWatcher{
    final CoachRegisterActivity mActivity;

    PhoneTextWatcher(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneNumber = mActivity.mPhoneText.getText().toString();
        boolean correctPhoneNum =  StringUtils.isPhoneNumber(phoneNumber);
        mActivity.mBtnGetCode.setEnabled(correctPhoneNum && mActivity.mCountDownTimeFinish);

        if(correctPhoneNum){
            mActivity.checkInformation();
        }
    }}
