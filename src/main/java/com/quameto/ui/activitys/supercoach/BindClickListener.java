package com.quameto.ui.activitys.supercoach;

import android.view.View;

/**
 * Bind prompt of the coach list (shown while no coach is bound).
 */
class BindClickListener implements View.OnClickListener {

	final CoachListActivity activity;

	BindClickListener(CoachListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doBindAction();
	}
}
