package com.quameto.ui.activitys.supercoach;

import android.view.View;

/**
 * Submit button of the bind form and of the invite form: sends the form of its screen.
 */
class SubmitClickListener implements View.OnClickListener {

	final BindCoachActivity bindActivity;

	final InviteCoachActivity inviteActivity;

	SubmitClickListener(BindCoachActivity activity) {
		this.bindActivity = activity;
		this.inviteActivity = null;
	}

	SubmitClickListener(InviteCoachActivity activity) {
		this.bindActivity = null;
		this.inviteActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (bindActivity != null) {
			bindActivity.submitData();
		} else {
			inviteActivity.submitData();
		}
	}
}
