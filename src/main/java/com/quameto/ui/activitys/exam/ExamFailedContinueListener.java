package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnRightClickListener;

/**
 * The exam is already failed but the user answers on; no further failure dialog is shown.
 */
class ExamFailedContinueListener implements OnRightClickListener {
    final ExamActivity activity;
    final CustomDialog dialog;

    ExamFailedContinueListener(ExamActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.mIsContinueExam = true;
        dialog.dismiss();
    }
}
