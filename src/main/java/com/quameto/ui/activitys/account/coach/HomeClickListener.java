/*
 * Dialog button handler that dismisses the dialog and opens the home screen.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.NewHomeActivity;

class HomeClickListener implements View.OnClickListener{
    final CoachInfoEditorActivity activity;
    final Dialog dialog;

    HomeClickListener(CoachInfoEditorActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        /**
         * 跳转到首页
         */
        Intent intent = new Intent(activity, NewHomeActivity.class);
        // With CLEAR_TOP, if home is already in the task, the activities above it are closed
        // instead of stacking a new screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
