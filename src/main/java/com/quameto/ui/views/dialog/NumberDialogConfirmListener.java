/*
 * Confirm click handler that dismisses the NumberDialog's dialog, then passes the clicked view to
 * the registered confirm listener, if one is set.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class NumberDialogConfirmListener implements View.OnClickListener {
    final NumberDialog dialogNumber;

    NumberDialogConfirmListener(NumberDialog dialogNumber) {
        this.dialogNumber = dialogNumber;
    }

    @Override
    public void onClick(View v) {
        dialogNumber.dialog.dismiss();
        if(dialogNumber.confirmListener != null){
            dialogNumber.confirmListener.onClick(v);
        }
    }
}
