package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * OK button of the post screen's exit dialog: leaves the screen without keeping the draft.
 */
class LeftButtonClickListener implements OnLeftClickListener {

    final GroupPostActivity activity;
    final CustomDialog dialog;

    LeftButtonClickListener(final GroupPostActivity activity, final CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithoutDraft();
        dialog.dismiss();
    }
}
