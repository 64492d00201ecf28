/*
 * Turns a tap on the back arrow into the activity's own onBackPressed, so it takes the same path
 * as the system back key.
 */
package com.quameto.ui.activitys.video;

import android.view.View;

/**
 * Back arrow over the video player.
 */
class ReturnClickListener implements View.OnClickListener {
    final ExamVideoActivity activity;

    ReturnClickListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
