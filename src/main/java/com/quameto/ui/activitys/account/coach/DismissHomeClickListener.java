/*
 * Dialog button handler on the join-us screen: it dismisses the dialog first, then sends the user
 * back home through the activity's toHome.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.view.View;

class DismissHomeClickListener implements View.OnClickListener{

    final CoachDriverStudyJoinUsActivity activity;
    final Dialog dialog;
    DismissHomeClickListener(CoachDriverStudyJoinUsActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        /**
         * 隐藏对话框，回到首页
         */
        dialog.dismiss();
        activity.toHome();
    }
}
