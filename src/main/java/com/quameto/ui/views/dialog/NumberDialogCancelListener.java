/*
 * Click handler that dismisses its NumberDialog's dialog without calling the confirm listener.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class NumberDialogCancelListener implements View.OnClickListener {
    final NumberDialog dialogNumber;

    NumberDialogCancelListener(NumberDialog dialogNumber) {
        this.dialogNumber = dialogNumber;
    }

    @Override
    public void onClick(View v) {
        dialogNumber.dialog.dismiss();
    }
}
