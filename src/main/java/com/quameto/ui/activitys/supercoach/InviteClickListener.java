package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.view.View;

/**
 * Invite bar of the bind list: opens the invite form, or the invitation page the server names.
 */
class InviteClickListener implements View.OnClickListener {

	final BindListActivity activity;

	InviteClickListener(BindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		openInvite(activity);
	}

	static void openInvite(BindListActivity activity) {
		if (activity.mData != null && activity.mData.invitation != null && activity.mData.invitation.action != null) {
			com.quameto.util.ActionRouter.route(activity, activity.mData.invitation.action);
		} else {
			activity.startActivity(new Intent(activity, InviteCoachActivity.class));
		}
	}
}
