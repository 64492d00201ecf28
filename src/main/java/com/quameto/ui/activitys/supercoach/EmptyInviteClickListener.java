package com.quameto.ui.activitys.supercoach;

import android.view.View;

/**
 * Invite link of the empty bind list: same as the invite bar.
 */
class EmptyInviteClickListener implements View.OnClickListener {

	final BindListActivity activity;

	EmptyInviteClickListener(BindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InviteClickListener.openInvite(activity);
	}
}
