package com.quameto.ui.activitys.insurance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the mobile field and enables the get-code button once it holds a valid number.
 */
class MobileTextWatcher implements TextWatcher {
    final TouBaoActivity activity;

    MobileTextWatcher(TouBaoActivity toubaoactivity) {
        activity = toubaoactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setCodeButtonClickable();
    }
}
