package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Confirms leaving the exam; the answers given (unanswered: num) are not handed in.
 */
class ExitExamClickListener implements OnLeftClickListener {
    final ExamActivity activity;
    final int num;

    ExitExamClickListener(ExamActivity activity, int num) {
        this.activity = activity;
        this.num = num;
    }

    @Override
    public void onClick(View v) {
        activity.exitExam();
    }
}
