package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.SetSchoolActivity;

/**
 * "更换驾校" of the bind list: opens the school choice; a chosen school closes the list
 * (request 10001).
 */
class ChangeSchoolClickListener implements View.OnClickListener {

	final BindListActivity activity;

	ChangeSchoolClickListener(BindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, SetSchoolActivity.class), 10001);
	}
}
