/*
 * Click listener that forwards every click to DuiJiangListActivity.submitUserInfo, whichever view
 * was clicked.
 */
package com.quameto.ui.activitys.drivefund;

import android.view.View;

/**
 * 递交信息.
 */
class SubmitClickListener implements View.OnClickListener {

    final DuiJiangListActivity activity;

    SubmitClickListener(DuiJiangListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitUserInfo();
    }
}
