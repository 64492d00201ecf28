/*
 * Shows a confirmation dialog on tap. Only its left button, which carries the OK text, clears
 * anything, by calling clearExamResults on the statistics activity. No right-button listener is
 * set here.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.R;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Asks, then deletes every exam record of the car type and subject.
 */
class ClearExamResultClickListener implements View.OnClickListener {
    final ExamOfStatisticsActivity activity;

    ClearExamResultClickListener(ExamOfStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle(R.string.clearExamResult);
        dialog.setMessage(R.string.clear_exam_result_confirm);
        dialog.setLeftButtonText(android.R.string.ok);
        dialog.setRightButtonText(android.R.string.cancel);
        // Clearing happens only after confirmation. Any refresh of the shown list is left to
        // clearExamResults.
        dialog.setOnLeftClickListener(new OnLeftClickListener() {
            @Override
            public void onClick(View view) {
                activity.clearExamResults();
            }
        });
        dialog.show();
    }
}
