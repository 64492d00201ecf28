/*
 * Cancel button handler that dismisses the study note activity's current dialog builder.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final MyStudyNoteActivity activity;

    DialogCancelClickListener(MyStudyNoteActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        this.activity.builder.dismiss();
    }
}
