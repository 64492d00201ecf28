/*
 * Left-button handler that only dismisses the dialog it was created with.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

class DialogCloseClickListener implements OnLeftClickListener {
    final TopicDetailActivity activity;
    final CustomDialog dialog;

    DialogCloseClickListener(TopicDetailActivity activity2, CustomDialog customDialog) {
        this.activity = activity2;
        this.dialog = customDialog;
    }

    public void onClick(View view) {
        // The activity field is stored but never read here.
        this.dialog.dismiss();
    }
}
