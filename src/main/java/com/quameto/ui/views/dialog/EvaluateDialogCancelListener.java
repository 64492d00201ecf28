/*
 * Click handler that dismisses the dialog of its EvaluateDialog, which show must already have
 * created.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class EvaluateDialogCancelListener implements View.OnClickListener {
    final EvaluateDialog evaluateDialog;

    EvaluateDialogCancelListener(EvaluateDialog evaluateDialog) {
        this.evaluateDialog = evaluateDialog;
    }

    @Override
    public void onClick(View v) {
        evaluateDialog.dialog.dismiss();
    }
}
