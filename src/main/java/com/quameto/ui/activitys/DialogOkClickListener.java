/*
 * Left-button handler for the submit-success dialog: it dismisses the dialog and then finishes the
 * activity reached through the SubmitResultListener that created it.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * 提交后收到回馈.
 */
class DialogOkClickListener implements OnLeftClickListener{
    
    final SubmitResultListener parent;
    final CustomDialog dialog;
    
    
    DialogOkClickListener(SubmitResultListener host, CustomDialog customDialog) {
        parent = host;
        dialog = customDialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
