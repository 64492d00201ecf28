package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

/**
 * Register notice of the coach list: opens the registration page the server names.
 */
class RegisterClickListener implements View.OnClickListener {

	final CoachListActivity activity;

	RegisterClickListener(CoachListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mData != null && activity.mData.reg != null) {
			ActionRouter.route(activity, activity.mData.reg.action);
		}
	}
}
