/*
 * On click it records a statistics event first and then opens PKRankActivity on top of the PK home
 * screen.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Intent;
import android.view.View;

/**
 * The "排行榜" title button opens the PK rankings.
 */
class PKRankClickListener implements View.OnClickListener {
    final PKHomeActivity activity;

    PKRankClickListener(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.writeToStatistical("PK_paihang", false);
        activity.startActivity(new Intent(activity, PKRankActivity.class));
    }
}
