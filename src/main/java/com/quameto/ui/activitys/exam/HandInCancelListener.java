package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.DialogHelper;

/**
 * Closes the hand-in dialog and goes back to the exam.
 */
class HandInCancelListener implements View.OnClickListener {
    final ExamActivity activity;

    HandInCancelListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.currentDialog != null) {
            DialogHelper.currentDialog.dismiss();
        }
    }
}
