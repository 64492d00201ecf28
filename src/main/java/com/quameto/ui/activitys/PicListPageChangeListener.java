/*
 * Page-change listener for the picture list. It updates the position label and logs a view
 * statistic for the "jx" detail type.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;

import java.util.List;

class PicListPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final JiaXiaoPicListActivity activity;
    final List items;

    PicListPageChangeListener(JiaXiaoPicListActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // The position is shown one-based: index 2 in a list of 5 gives "3/5".
        activity.pageIndex.setText(paramInt + 1 + "/" + items.size());
        // detailType must not be null here, since a switch on a null String throws
        // NullPointerException.
        switch (activity.mDetailParams.detailType) {
            case "jx":
                activity.writeToStatistical("SchoolDetial_photo_read", false);
                return;
            default:
        }
    }
}
