/*
 * Click handler that copies the age picked in a dialog into the user-centre screen's label, age
 * field and storage; picks outside the ages array are ignored.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.NumberPickerDialog;

class AgeSelectListener implements View.OnClickListener {
	final UcenterActivity activity;
	final NumberPickerDialog agePicker;
	final String[] ages;

	AgeSelectListener(final UcenterActivity activity, final NumberPickerDialog agePicker, final String[] ages) {
		this.activity = activity;
		this.agePicker = agePicker;
		this.ages = ages;
	}

	@Override
	public void onClick(View v) {
		int index = agePicker.getSelected();
		if (index >= 0 && index < ages.length) {
			activity.tvUAge.setText(ages[index] + "岁");
			// The index is offset by 18, so index 0 stores 18 and index 2 stores 20.
			activity.age = index + 18;
			activity.storeAge(activity.age);
		}
	}
}
