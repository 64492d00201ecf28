/*
 * Reacts to swipes between the two rank pages. Each selection logs a statistics event and swaps
 * the tab label colors: page 0 lights the local label and page 1 the country label. The scroll
 * callbacks do nothing.
 */
package com.quameto.ui.fragment.exam;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankFragment fragment;

    RankPageChangeListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        fragment.writeToStatistical("Paihang_change", false);
        switch (index) {
        case 0:
            fragment.mTvCountry.setTextColor(fragment.mColorGray);
            fragment.mTvLocal.setTextColor(fragment.mColorLight);
            break;
        case 1:
            fragment.mTvLocal.setTextColor(fragment.mColorGray);
            fragment.mTvCountry.setTextColor(fragment.mColorLight);
            break;
        default:
            break;
        }
    }
}
