/*
 * Forwards get-code clicks to CoachRegisterActivity.doAuthCode, which performs the network and
 * phone-length checks.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener{
    final CoachRegisterActivity mActivity;

    GetCodeClickListener(CoachRegisterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
     mActivity.doAuthCode();
    }}
