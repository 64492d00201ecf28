/*
 * Cancel button of the sex dialog. It dismisses the dialog and leaves the radio buttons, the
 * stored sex and the icon as they were, unlike the male and female listeners.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the sex dialog without a change.
 */
class SexDialogCancelListener implements View.OnClickListener {
    final ReadyToTestActivity activity;
    final Dialog dialog;

    SexDialogCancelListener(ReadyToTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
