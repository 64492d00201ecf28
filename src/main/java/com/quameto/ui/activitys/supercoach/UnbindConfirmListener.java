/*
 * Left-button handler of the unbind dialog. It reaches the activity through the parent click
 * listener and calls unbindCoach, which sends the cancel-binding request.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.ui.views.dialog.OnLeftClickListener;

class UnbindConfirmListener implements OnLeftClickListener{

	final UnbindClickListener parent;
	
	UnbindConfirmListener(UnbindClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.unbindCoach();
	}
}
