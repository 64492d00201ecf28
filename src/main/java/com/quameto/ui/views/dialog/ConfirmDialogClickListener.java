/*
 * Confirm-button handler for ConfirmDialog: it dismisses the dialog first, then passes the clicked
 * view to the owner's listener if one is set.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    ConfirmDialogClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onClick(v);
        }
    }
}
