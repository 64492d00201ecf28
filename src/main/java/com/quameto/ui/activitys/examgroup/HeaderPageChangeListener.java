/*
 * Page listener for GroupMainActivity's group pager. It tells the pager adapter which page is
 * selected so the dots follow swipes, and ignores the scroll callbacks.
 */
package com.quameto.ui.activitys.examgroup;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots under the legacy hub's group pager on the page shown.
 */
class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {

    final GroupMainActivity activity;

    HeaderPageChangeListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // If the adapter does not exist yet, the selection is dropped and nothing here replays it
        // later.
        if (activity.mGroupPagerAdapter != null) {
            activity.mGroupPagerAdapter.setCurrentPage(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
