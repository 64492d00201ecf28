/*
 * Routes a tap on MyCoachActivity's exam row to the ksaction action through ActionRouter.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

/**
 * Exam row of MyCoachActivity: opens the coach's exam schedule (ksaction).
 */
class CoachTestClickListener implements View.OnClickListener {

	final MyCoachActivity activity;

	CoachTestClickListener(MyCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All three levels are checked, so a tap before loading, or with a ksaction lacking an
		// action, does nothing.
		if (activity.mData != null && activity.mData.ksaction != null && activity.mData.ksaction.action != null) {
			ActionRouter.route(activity, activity.mData.ksaction.action);
		}
	}
}
