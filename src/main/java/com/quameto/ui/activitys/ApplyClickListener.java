package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;

class ApplyClickListener implements View.OnClickListener {
	final ApplyActivity activity;
	final CustomDialog dialog;

	ApplyClickListener(final ApplyActivity activity, final CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	} 
}
