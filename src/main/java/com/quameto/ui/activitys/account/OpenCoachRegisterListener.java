/*
 * Opens CoachRegisterActivity from the login screen's coach register button with startActivity, so
 * LoginActivity gets no result back and stays open underneath.
 */
package com.quameto.ui.activitys.account;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.account.coach.CoachRegisterActivity;

class OpenCoachRegisterListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenCoachRegisterListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CoachRegisterActivity.class);
        activity.startActivity(intent);
    }
}
