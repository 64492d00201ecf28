/*
 * Right-button listener for the CustomDialog built in GodNessHandler; a click dismisses the dialog
 * it was constructed with.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnRightClickListener;

class DialogConfirmListener implements OnRightClickListener {
    final GodNessHandler handler;
    final CustomDialog dialog;
    DialogConfirmListener(GodNessHandler gdh, CustomDialog dialog) {
        this.handler = gdh;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
