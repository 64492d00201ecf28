package com.quameto.ui.activitys.account.coach;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing; the form watchers of this package override only the callback
 * they need.
 */
class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
