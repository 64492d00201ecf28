/*
 * Keeps the three tab labels of the school screen in step with the pager. On each selected page it
 * paints the matching label in the light colour and the other two in the default colour, then logs
 * which tab was shown. The scroll callbacks do nothing.
 */
package com.quameto.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Highlights the tab of the list page shown (0 school, 1 coach, 2 practice coach).
 */
class SchoolPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeSchoolFragment fragment;

    SchoolPageChangeListener(HomeSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For position 1 the coach label turns light, and the school and practice-coach labels go
        // to the default colour.
        fragment.mTvSchool.setTextColor(position == 0 ? fragment.mColorLight : fragment.mColorDefault);
        fragment.mTvCoach.setTextColor(position == 1 ? fragment.mColorLight : fragment.mColorDefault);
        fragment.mTvPeilian.setTextColor(position == 2 ? fragment.mColorLight : fragment.mColorDefault);
        switch (position) {
            case 0:
                fragment.writeToStatistical("School_tab_jiaxiao", false);
                break;
            case 1:
                fragment.writeToStatistical("School_tab_jiaolian", false);
                break;
            case 2:
                fragment.writeToStatistical("School_tab_peilian", false);
                break;
            // A position above 2 leaves all three labels in the default colour and logs nothing.
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
