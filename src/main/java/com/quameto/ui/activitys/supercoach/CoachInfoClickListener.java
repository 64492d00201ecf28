package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

/**
 * Bound-coach card of the coach list: opens the page of the bound coach (bind.action).
 */
class CoachInfoClickListener implements View.OnClickListener {

	final CoachListActivity activity;

	CoachInfoClickListener(CoachListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mData != null && activity.mData.bind != null) {
			ActionRouter.route(activity, activity.mData.bind.action);
		}
	}
}
