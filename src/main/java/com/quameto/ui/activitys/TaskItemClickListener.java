/*
 * Row click handler for the task list: it reads the task type id kept in the row's tag and either
 * shares an app invite (106), opens the credit store (101) or routes the matching action.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;

/**
 * 点击
 */

class TaskItemClickListener implements View.OnClickListener {
	final TaskListAdapter adapter;

	TaskItemClickListener(final TaskListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Finished tasks get a null tag under the view id, so clicks on them do nothing.
		if (v.getTag(v.getId()) == null) {
			return;
		}
		int actionId = (Integer) v.getTag(v.getId());
		if (actionId == 106) {
			ShareUtils.shareAppInvite(adapter.activity.mContext);
		} else if (actionId == 101) {
			AppHelper.openCreditStore(adapter.activity.mContext);
		} else {
			ActionRouter.route(adapter.activity.mContext, adapter.activity.getAction(actionId));
		}
	}
}
