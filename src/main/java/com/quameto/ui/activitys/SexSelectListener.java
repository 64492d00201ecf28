/*
 * Click handler for the sex picker that copies the picked index into the activity, shows the
 * matching label from mSexArray and stores the value.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.NumberPickerDialog;

class SexSelectListener implements View.OnClickListener {
	final UcenterActivity activity;
	final NumberPickerDialog sexPicker;

	SexSelectListener(final UcenterActivity activity, final NumberPickerDialog sexPicker) {
		this.activity = activity;
		this.sexPicker = sexPicker;
	}

	@Override
	public void onClick(View v) {
		activity.userSex = sexPicker.getSelected();
		switch (activity.userSex) {
		case 0:
			activity.tvUSex.setText(activity.mSexArray[0]);
			break;
		case 1:
			activity.tvUSex.setText(activity.mSexArray[1]);
			break;
		}
		// Only indexes 0 and 1 are saved; any other index is still written to userSex but is
		// neither shown nor stored.
		if (activity.userSex == 0 || activity.userSex == 1) {
			
			activity.storeSex(activity.userSex);
		}

	}
}
