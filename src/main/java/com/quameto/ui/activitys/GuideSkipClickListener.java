/*
 * Click handler that leaves the guide for the main screen at once and then logs a statistic event.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.business.StatisticsManager;

class GuideSkipClickListener
        implements View.OnClickListener {
    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.goToMain();
        StatisticsManager.onEvent(this.activity, "HomeActivity_opentiaoguo", false);
    }
}
