package com.quameto.ui.activitys.video;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppHelper;

/**
 * A tapped video of the bundled list opens what its action names (the video's play page).
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final OldVideoActivity activity;

    VideoItemClickListener(OldVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mDataList == null || position < 0 || position >= activity.mDataList.size()) {
            return;
        }
        HomeVideoItem item = activity.mDataList.get(position);
        AppHelper.openVideoAction(activity, item, activity.mKemuType);
    }
}
