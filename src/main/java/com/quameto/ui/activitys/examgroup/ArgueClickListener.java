/*
 * Click listener that calls GroupTopicArgueActivity.postArgue with the fixed value 1 for any
 * click, whatever view was clicked.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class ArgueClickListener implements View.OnClickListener {

    final GroupTopicArgueActivity activity;

    ArgueClickListener(final GroupTopicArgueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postArgue(1);
    }
}
