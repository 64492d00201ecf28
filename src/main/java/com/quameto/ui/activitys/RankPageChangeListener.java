/*
 * Logs a statistics event on every page switch in RankActivity and swaps the tab label colours.
 * The selected page's label uses mColorLight and the other label uses mColorGray.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {

    final RankActivity activity;

    RankPageChangeListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.writeToStatistical("Paihang_change", false);
        switch (position) {
            // Page 0 is the local ranking and page 1 is the country ranking, the same order
            // RankPagerAdapter uses when it starts loading.
            case 0:
                activity.mTvCountry.setTextColor(activity.mColorGray);
                activity.mTvLocal.setTextColor(activity.mColorLight);
                break;
            case 1:
                activity.mTvLocal.setTextColor(activity.mColorGray);
                activity.mTvCountry.setTextColor(activity.mColorLight);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
