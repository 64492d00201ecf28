package com.quameto.ui.views;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The show/hide switch of DefaultExamAnalysisListView: the analyses are shown only while it is
 * checked.
 */
class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    final DefaultExamAnalysisListView view;

    CheckedChangeHandler(DefaultExamAnalysisListView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.layoutContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
