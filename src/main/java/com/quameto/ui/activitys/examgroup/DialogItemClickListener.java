/*
 * Handles a tap on a row of a topic-detail dialog list by running the activity's operation and
 * closing the dialog.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.views.dialog.CustomDialog;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetailActivity activity;
    final CustomDialog dialog;

    DialogItemClickListener(TopicDetailActivity activity2, CustomDialog customDialog) {
        this.activity = activity2;
        this.dialog = customDialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes 1 as the operation and the tapped row index as the choice; the operation runs
        // before the dialog is dismissed.
        this.activity.doOperation(1, position);
        this.dialog.dismiss();
    }
}
