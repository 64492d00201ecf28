/*
 * Collect button handler that starts a collect request and plays the button's flying animation.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    CollectClickListener(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        // Does nothing until the detail payload and its info part have loaded, since collecting
        // needs that data.
        if (this.activity.mCircleDetailInfo != null && this.activity.mCircleDetailInfo.getInfo() != null) {
            this.activity.collect();
            this.activity.mCollectView.startFlying();
        }
    }
}
