/*
 * Right-button handler of the exam detail dialog that dismisses the dialog given to its
 * constructor.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnRightClickListener;

/**
 * Closes the exam detail dialog.
 */
class CloseDetailDialogListener implements OnRightClickListener {
    final ExamOfStatisticsActivity activity;
    final CustomDialog dialog;

    /**
     * Pass the same dialog this listener is attached to; otherwise a different dialog would be
     * closed.
     */
    CloseDetailDialogListener(ExamOfStatisticsActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
