/*
 * Hands the get-code tap straight to BindCoachActivity.getCode; the listener holds no state of its
 * own.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

/**
 * Get-code button of the bind form.
 */
class GetCodeClickListener implements View.OnClickListener {

	final BindCoachActivity activity;

	GetCodeClickListener(BindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getCode();
	}
}
