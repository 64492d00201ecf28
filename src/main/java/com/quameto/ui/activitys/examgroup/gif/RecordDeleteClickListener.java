/*
 * Handles the delete button. It asks processRecordResult to discard the clip, either now or after
 * the recorder drains.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.view.View;

class RecordDeleteClickListener implements android.view.View.OnClickListener {
    final GifRecodActivity activity;

    RecordDeleteClickListener(GifRecodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.processRecordResult(true, false);
    }
}
