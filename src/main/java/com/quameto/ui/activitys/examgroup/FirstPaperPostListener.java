/*
 * Dismiss callback that posts the first paper through the study note activity once the dialog
 * closes.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.ui.views.dialog.OnDismissCallback;

class FirstPaperPostListener implements OnDismissCallback {
    final MyStudyNoteActivity activity;

    FirstPaperPostListener(MyStudyNoteActivity activity2) {
        this.activity = activity2;
    }

    public void onDismiss() {
        this.activity.postFirstPaper();
    }
}
