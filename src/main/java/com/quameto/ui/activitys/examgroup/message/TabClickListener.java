package com.quameto.ui.activitys.examgroup.message;

import android.view.View;

/**
 * Tap on a tab: shows its page, or tells the reselect listener when it is already shown.
 */
class TabClickListener implements View.OnClickListener {

    final LineTabIndicator indicator;
    final int position;

    TabClickListener(LineTabIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (indicator.viewPager == null) {
            return;
        }
        if (indicator.viewPager.getCurrentItem() == position && indicator.tabReselectedListener != null) {
            indicator.tabReselectedListener.onTabReselected(position);
        } else {
            indicator.setCurrentItem(position);
        }
    }
}
