/*
 * Closes the AppUpdateDialog's window when its close button is tapped, using the dialog created by
 * show.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final AppUpdateDialog dialog;

    UpdateCancelListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dialog.dismiss();
    }
}
