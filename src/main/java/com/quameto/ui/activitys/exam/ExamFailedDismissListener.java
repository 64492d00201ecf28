package com.quameto.ui.activitys.exam;

import com.quameto.ui.views.dialog.OnDismissCallback;

/**
 * A failure dialog closed without a choice (back key) counts as answering on, so it is not shown
 * again after every wrong answer.
 */
class ExamFailedDismissListener implements OnDismissCallback {
    final ExamActivity activity;

    ExamFailedDismissListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mIsContinueExam = true;
    }
}
