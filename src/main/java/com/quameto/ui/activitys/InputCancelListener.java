package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * Cancel button of the "other school" dialog: closes it without saving.
 */
class InputCancelListener implements OnLeftClickListener {
    final SetSchoolActivity activity;
    final CustomDialog dialog;

    InputCancelListener(SetSchoolActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
