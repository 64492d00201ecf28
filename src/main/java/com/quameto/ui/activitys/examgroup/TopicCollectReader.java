/*
 * Sets the collect icon of TopicDetailActivity from stored collect data. When the data is empty or
 * fails to parse, the icon follows the activity's current isCollected. After a successful parse,
 * isCollected is recomputed as whether any stored entry matches this topic.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.R;
import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;

import java.util.ArrayList;

/**
 * Comment: 是否收藏
 */

class TopicCollectReader extends CollectDataReader {

    final TopicDetailActivity activity;

    TopicCollectReader(TopicDetailActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDataEmpty() {
        activity.mCollectView.setImageRes(!activity.isCollected ? R.drawable.ic_collect_outline : R.drawable
                .ic_collect_fill);
    }

    @Override
    protected void onDataParseError() {
        activity.mCollectView.setImageRes(!activity.isCollected ? R.drawable.ic_collect_outline : R.drawable
                .ic_collect_fill);
    }

    @Override
    protected void onDataParseSuccess(ArrayList<LocationJsonData> locationJsonDataList) {
        // Reset first, so that a topic missing from the list, or a null mCircleDetailInfo, shows
        // as not collected.
        activity.isCollected = false;
        for (LocationJsonData d : locationJsonDataList) {
            // A match needs both the same id and a type equal to the fully qualified class name of
            // the detail object.
            if (null != activity.mCircleDetailInfo && d.getId().equals(activity.mCircleDetailInfo.getID()) && d
                    .getType().equals(activity.mCircleDetailInfo.getClass().getName())) {
                activity.isCollected = true;
                break;
            }
        }
        activity.mCollectView.setImageRes(!activity.isCollected ? R.drawable.ic_collect_outline : R.drawable
                .ic_collect_fill);
    }
}
