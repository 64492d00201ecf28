package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;

/**
 * Cancel button of the car-type sheet on ApplyActivity: closes it without showing a choice.
 */
class CarTypeCancelListener implements View.OnClickListener {
	final ApplyActivity activity;
	final CustomDialog dialog;

	CarTypeCancelListener(final ApplyActivity activity, final CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	} 
}
