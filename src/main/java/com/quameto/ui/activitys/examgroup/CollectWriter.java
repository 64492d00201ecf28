/*
 * Persists the collect state of a topic detail and reflects the outcome in the activity's button,
 * toast and flags.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.wuba.android.lib.commons.ToastUtil;

class CollectWriter extends CollectDataWriter<CircleDetailInfo> {
    final TopicDetailActivity activity;

    CollectWriter(TopicDetailActivity activity2, Context context, CircleDetailInfo bean) {
        super(context, bean);
        this.activity = activity2;
    }

    /**
     * The argument is the state before the operation, so true means the topic was uncollected:
     * isCollected becomes false and the uncollect success toast shows.
     */
    protected void onDataProcessSuccess(boolean isCollected) {
        this.activity.isCollected = true ^ isCollected;
        this.activity.mCollectView.setImageRes(this.activity.isCollected ? 2130838979 : 2130838978);
        ToastUtil.show(this.activity, isCollected ? "取消收藏成功" : "收藏成功");
        // Cleared here and on failure, so the in-progress flag is reset whichever way the write
        // ends.
        this.activity.isCollecting = false;
    }

    protected void onDataProcessFailure() {
        ToastUtil.show(this.activity, "收藏失败");
        this.activity.isCollecting = false;
    }
}
