/*
 * Right-button handler of the name dialog that only dismisses it. The text field is not read, so
 * the typed text is dropped and the stored name and server profile stay unchanged.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnRightClickListener;

/**
 * Closes the name dialog without changing the name.
 */
class NameCancelListener implements OnRightClickListener {
    final ReadyToTestActivity activity;
    final CustomDialog dialog;

    NameCancelListener(ReadyToTestActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
