/*
 * Routes a stored Action when its colored link span in the topic detail screen is tapped, using
 * the activity's context to start the navigation.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;
import com.quameto.common.ColorLinkClickListener;
import com.quameto.util.ColorLinkSpan;

class ActionClickListener implements ColorLinkClickListener {
    final TopicDetailActivity activity;
    final Action action;

    ActionClickListener(TopicDetailActivity activity2, Action action2) {
        this.activity = activity2;
        this.action = action2;
    }

    /**
     * The tapped view and span are ignored, so every span sharing this listener goes to the same
     * Action.
     */
    public void onClick(View textView, ColorLinkSpan colorLinkSpan) {
        ActionRouter.route(this.activity.mContext, this.action);
    }
}
