package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Confirms handing in the exam early: it is scored as it stands.
 */
class HandInConfirmListener implements OnLeftClickListener {
    final ExamActivity activity;

    HandInConfirmListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showResoult();
    }
}
