package com.quameto.ui.activitys.video;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.MoreVideoDownloadActivity;

/**
 * Title-bar button of the bundled video list: opens the video download centre of the same
 * subject, marked as coming from the old list.
 */
class RightClickListener implements View.OnClickListener {
    final OldVideoActivity activity;

    RightClickListener(OldVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreVideoDownloadActivity.class);
        intent.putExtra("kemuType", activity.mKemuType);
        intent.putExtra("is_form_old", true);
        activity.startActivity(intent);
    }
}
