package com.quameto.ui.views;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots of a ScollBanner on the shown banner; a drag holds the auto-scroll until the
 * pager settles again.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ScollBanner banner;

    PageChangeListener(ScollBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (banner.pageCount > 0) {
            banner.highlightIndicator(banner.pageCount, position % banner.pageCount);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            banner.stopAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            banner.stopAutoScroll();
            banner.scheduleNextPage();
        }
    }
}
