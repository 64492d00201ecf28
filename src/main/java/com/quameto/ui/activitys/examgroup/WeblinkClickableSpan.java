/*
 * Clickable span on a topic's web link that opens the link through the app's action router.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.ActionBuilder;
import com.quameto.util.ActionRouter;

class WeblinkClickableSpan extends ClickableSpan {
    final TopicDetailActivity activity;
    final CircleItemInfo info;

    WeblinkClickableSpan(TopicDetailActivity activity2, CircleItemInfo info2) {
        this.activity = activity2;
        this.info = info2;
    }

    public void onClick(View widget) {
        // Builds a link action titled "详情" from the topic's weblink URL, which is read at click
        // time.
        ActionRouter.route(this.activity.mContext, ActionBuilder.buildLinkAction("详情", info.getWeblinkurl()));
    }
}
