package com.quameto.ui.activitys.video;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.MoreVideoDownloadActivity;

/**
 * "More videos" under the player: the video download centre of the same subject.
 */
class MoreVideoClickListener implements View.OnClickListener {
    final ExamVideoActivity activity;

    MoreVideoClickListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreVideoDownloadActivity.class);
        intent.putExtra("kemuType", activity.kemuType);
        activity.startActivity(intent);
    }
}
