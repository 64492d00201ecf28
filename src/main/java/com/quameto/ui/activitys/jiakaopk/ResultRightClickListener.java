package com.quameto.ui.activitys.jiakaopk;

import android.view.View;

/**
 * The title button of the PK result opens the share dialog.
 */
class ResultRightClickListener implements View.OnClickListener {
    final PKResultActivity activity;

    ResultRightClickListener(PKResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.savescore != null) {
            activity.showDialog();
        }
    }
}
