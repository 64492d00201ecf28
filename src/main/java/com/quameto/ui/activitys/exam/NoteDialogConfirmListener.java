/*
 * Left-button handler of the exam notes dialog. It starts the exam by calling startMoniExercise on
 * the preparation activity and does not dismiss the dialog itself.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * The exam notes were read: the exam starts.
 */
class NoteDialogConfirmListener implements OnLeftClickListener {
    final ReadyToTestActivity activity;

    NoteDialogConfirmListener(ReadyToTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startMoniExercise();
    }
}
