/*
 * Image tap handler on a topic that logs a statistics event and opens the photo browser.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsManager;

class PicBrowseClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final CircleItemInfo info;

    PicBrowseClickListener(TopicDetailActivity activity2, CircleItemInfo info2) {
        this.activity = activity2;
        this.info = info2;
    }

    public void onClick(View v) {
        StatisticsManager.onEvent(this, "Community_detail_pic", false);
        // The image URL value and the tapped view's id go to the activity, which picks what the
        // browser shows.
        this.activity.GoPhotoBrowseActivity(this.info.getImageurl(), v.getId());
    }
}
