package com.quameto.ui.activitys;

import android.view.View;

/**
 * Tapping the error view of a BaseNetWorkActivity loads its data again with the same params.
 */
class RetryClickListener implements View.OnClickListener {
    final BaseNetWorkActivity<?, ?> activity;

    RetryClickListener(BaseNetWorkActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mNetWorkController.fetchData();
    }
}
