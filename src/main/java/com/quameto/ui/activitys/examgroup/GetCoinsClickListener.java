package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.TaskListActivity;

/**
 * "Get coins" on the flowers screen: opens the reward task list, where coins are earned.
 */
class GetCoinsClickListener implements View.OnClickListener {

    final GetFlowersActivity activity;

    GetCoinsClickListener(GetFlowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TaskListActivity.class));
    }
}
