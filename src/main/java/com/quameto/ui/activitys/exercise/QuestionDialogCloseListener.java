/*
 * Left-button handler for a CustomDialog in the question screens. A click only dismisses the
 * dialog, and onClick does not use the stored activity reference.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

class QuestionDialogCloseListener implements OnLeftClickListener {
    final CustomDialog dialog;

    final QuestionBaseActivity activity;

    QuestionDialogCloseListener(QuestionBaseActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
