package com.quameto.ui.views;

import android.view.View;

/**
 * Commits a CustomEditTextView's edit when its text field loses the focus, as IME Done would.
 */
class FocusChangeHandler implements View.OnFocusChangeListener {

    final CustomEditTextView view;

    FocusChangeHandler(CustomEditTextView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && v.getVisibility() == View.VISIBLE) {
            view.commitEdit();
        }
    }
}
