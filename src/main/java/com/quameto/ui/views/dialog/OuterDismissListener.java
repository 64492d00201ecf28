/*
 * Bridges the platform dialog's dismiss event to CustomDialog's OnDismissCallback, dropping the
 * DialogInterface argument and doing nothing while no callback is set.
 */
package com.quameto.ui.views.dialog;

import android.content.DialogInterface;

class OuterDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialog outerDialog;

    OuterDismissListener(CustomDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (outerDialog.mOnDismissListener != null) {
            outerDialog.mOnDismissListener.onDismiss();
        }
    }
}
