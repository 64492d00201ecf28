package com.quameto.ui.fragment.insurance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the mobile and code fields and recomputes the button states after every change.
 */
class PolicyTextWatcher implements TextWatcher {
    final PolicyInquiryFragment fragment;

    PolicyTextWatcher(PolicyInquiryFragment policyInquiryFragment) {
        fragment = policyInquiryFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setCodeButtonClickable();
    }
}
