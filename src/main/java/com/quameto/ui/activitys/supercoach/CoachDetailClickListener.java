package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

/**
 * Coach card of MyCoachActivity: opens the coach's detail page (the loaded detailaction).
 */
class CoachDetailClickListener implements View.OnClickListener {

	final MyCoachActivity activity;

	CoachDetailClickListener(MyCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mData != null && activity.mData.detailaction != null) {
			ActionRouter.route(activity, activity.mData.detailaction);
		}
	}
}
