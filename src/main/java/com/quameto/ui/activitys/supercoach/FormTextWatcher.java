package com.quameto.ui.activitys.supercoach;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the three fields of the bind form: each edit rechecks which buttons are enabled.
 */
class FormTextWatcher implements TextWatcher {

	final BindCoachActivity activity;

	FormTextWatcher(BindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.setButtonClickable();
	}
}
