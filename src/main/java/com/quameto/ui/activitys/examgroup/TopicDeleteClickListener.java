/*
 * Left-button handler for topic deletion: a logged-out user is sent to login instead, while a
 * logged-in user triggers a statistics event and activity.doOperation(0, 0).
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.business.StatisticsManager;
import com.quameto.ui.views.dialog.OnLeftClickListener;
import com.quameto.account.AccountManager;

class TopicDeleteClickListener implements OnLeftClickListener {

    final TopicDetailActivity activity;

    TopicDeleteClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(!AccountManager.getInstance(activity.mContext).isLoggedIn()) {
            AccountManager.getInstance(activity.mContext).startLoginActivity();
        } else {
            StatisticsManager.onEvent(this, "Community_detail_delete", false);
            activity.doOperation(0, 0);
        }
    }
}
