package com.quameto.ui.activitys;

import android.view.View;

/**
 * Back button of the school map's title bar.
 */
class MapBackClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    MapBackClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
