/*
 * Left-button handler of the exam detail dialog. It passes the shown record's id, score and use
 * time to lookHis on the statistics activity, then dismisses the dialog.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.bean.ExamResoult;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Opens the result page of the exam shown in the detail dialog.
 */
class LookExamResultListener implements OnLeftClickListener {
    final ExamOfStatisticsActivity activity;
    final ExamResoult result;
    final CustomDialog dialog;

    LookExamResultListener(ExamOfStatisticsActivity activity, ExamResoult result, CustomDialog dialog) {
        this.activity = activity;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The record is fixed at construction, so this opens the exam the dialog was built for,
        // whatever is selected since.
        activity.lookHis(result.id, result.score, result.use_time);
        dialog.dismiss();
    }
}
