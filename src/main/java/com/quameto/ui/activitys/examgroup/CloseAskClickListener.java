/*
 * Confirm-button handler of a close dialog that closes the ask whose id was captured when the
 * dialog was built.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

class CloseAskClickListener implements OnLeftClickListener {
    final TopicDetailActivity activity;
    final String askId;

    CloseAskClickListener(TopicDetailActivity activity2, String str) {
        this.activity = activity2;
        this.askId = str;
    }

    public void onClick(View v) {
        // The id is fixed at construction, so one listener instance is needed per dialog.
        this.activity.doCloseAsk(this.askId);
    }
}
