/*
 * Dialog button handler that closes the dialog and opens the join-us form, expecting a result
 * back.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class JoinUsClickListener implements View.OnClickListener{
    boolean clicked;
    final CoachInfoEditorActivity activity;
    final Dialog dialog;

    JoinUsClickListener(CoachInfoEditorActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!clicked) {
            dialog.dismiss();
            clicked = true;
            // clicked blocks repeat taps until ResetJoinUsClickRunnable clears it 500 ms later, so
            // one double tap starts the form once.
            v.postDelayed(new ResetJoinUsClickRunnable(this), 500);
            /**
             * 进入编辑教练界面
             */
            Intent intent = new Intent(activity, CoachDriverStudyJoinUsActivity.class);
            // Request code 1 marks the result as coming from the join-us form.
            activity.startActivityForResult(intent, 1);
        }
    }
}
