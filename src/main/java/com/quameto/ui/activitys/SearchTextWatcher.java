/*
 * Feeds every edit of the school search field into SetSchoolActivity.filterData.
 */
package com.quameto.ui.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the school list while the user types in the search field.
 */
class SearchTextWatcher implements TextWatcher {
    final SetSchoolActivity activity;

    SearchTextWatcher(SetSchoolActivity activity) {
        this.activity = activity;
    }

    /**
     * The before and after hooks are empty, so filtering runs once per edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is passed, not only the changed range.
        activity.filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
