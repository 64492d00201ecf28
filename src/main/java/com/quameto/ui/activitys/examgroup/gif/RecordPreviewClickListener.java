/*
 * Handles the use button. It asks processRecordResult to return the clip to the caller, either now
 * or after the recorder finishes its current work.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.view.View;

class RecordPreviewClickListener implements android.view.View.OnClickListener {
    final GifRecodActivity activity;

    RecordPreviewClickListener(GifRecodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.processRecordResult(false, true);
    }
}
