/*
 * Handles clicks on GroupOldListFragment's top items by recording a "Community_topclick" event,
 * then routing to the Action stored as the clicked view's tag.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.business.StatisticsManager;
import com.quameto.util.ActionRouter;

class GroupOldListTopClickListener implements View.OnClickListener {
    final GroupOldListFragment fragment;

    GroupOldListTopClickListener(GroupOldListFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.onEvent(this, "Community_topclick", false);
        ActionRouter.route(fragment.mContext, (Action) v.getTag());
    }
}
