/*
 * Dialog button handler in the coach info editor that closes the current dialog and then asks the
 * activity to show the coach guide dialog.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.view.View;

class CoachGuideClickListener implements View.OnClickListener{
    final CoachInfoEditorActivity activity;
    final Dialog dialog;

    CoachGuideClickListener(CoachInfoEditorActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        /**
         * 取消对话框，进入教练中心指导对话框
         */
        dialog.dismiss();
        activity.showCoachGuideDialog();
    }
}
