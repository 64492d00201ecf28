package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * The exam is already failed and the user hands it in now.
 */
class ExamFailedConfirmListener implements OnLeftClickListener {
    final ExamActivity activity;
    final CustomDialog dialog;

    ExamFailedConfirmListener(ExamActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showResoult();
    }
}
