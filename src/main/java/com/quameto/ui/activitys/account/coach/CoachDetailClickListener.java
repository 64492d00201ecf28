/*
 * Dialog button handler that closes the dialog and opens the coach detail screen for the coachId
 * given at construction.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.view.View;

class CoachDetailClickListener implements View.OnClickListener{
    boolean clicked;
    final CoachDriverStudyJoinUsActivity activity;
    final Dialog dialog;
    final long coachId;
    CoachDetailClickListener(CoachDriverStudyJoinUsActivity activity, Dialog dialog, long coachId){
        this.activity = activity;
        this.dialog = dialog;
        this.coachId = coachId;
    }

    @Override
    public void onClick(View v) {
        /**
         * 隐藏对话框，进去详情界面
         */
        if (!clicked) {
            dialog.dismiss();
            clicked = true;
            // The clicked flag stops repeat taps; ResetCoachClickRunnable clears it 500 ms later,
            // so a double tap opens the detail screen only once.
            v.postDelayed(new ResetCoachClickRunnable(this), 500);
            activity.toCoachDetailCenter(coachId);
        }
    }
}
