package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Saves the wifi image mode before closing the dialog.
 */
class LeftButtonClickListener implements OnLeftClickListener {

    final GroupPostActivity activity;
    final CustomDialog dialog;

    LeftButtonClickListener(final GroupPostActivity activity, final CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.saveWifiImageMode();
        dialog.dismiss();
    }
}
