package com.quameto.ui.activitys.examgroup.message;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves a LineTabIndicator with its pager: the indicator line follows the scroll, the selected
 * tab takes the selected colour and the strip scrolls to keep it in view. Every event is passed
 * on to the indicator's own page change listener.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final LineTabIndicator indicator;

    PageChangeListener(LineTabIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.selectedPosition = position;
        indicator.positionOffset = positionOffset;
        View tab = indicator.tabContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the tab centred as far as the strip can scroll.
            int target = tab.getLeft() + (int) (positionOffset * tab.getWidth())
                    + tab.getWidth() / 2 - indicator.getWidth() / 2;
            indicator.scrollTo(Math.max(0, target), 0);
        }
        indicator.invalidate();
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.updateSelectedTab(position);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && indicator.viewPager != null) {
            indicator.selectedPosition = indicator.viewPager.getCurrentItem();
            indicator.positionOffset = 0;
            indicator.invalidate();
        }
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
