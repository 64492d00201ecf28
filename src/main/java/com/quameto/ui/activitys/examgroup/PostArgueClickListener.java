/*
 * Post button handler on the argue screen that calls postArgue with 0.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class PostArgueClickListener implements View.OnClickListener {
    final GroupTopicArgueActivity activity;

    PostArgueClickListener(GroupTopicArgueActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        this.activity.postArgue(0);
    }
}
