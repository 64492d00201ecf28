/*
 * Page-change listener for the guide pager. It records the current page and, on the last page,
 * hides the indicator and shows the guide_tv_list_skip view.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quameto.R;

/**
 * 引导页页面切换监听
 */
class GuidePageChangeListener
        extends ViewPager.SimpleOnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }


    @Override
    public void onPageSelected(int paramInt) {
        boolean bool = true;
        this.activity.mNowPage = paramInt;
        // Cancels any pending message 1, which is the data-error toast in GuideHandler.
        this.activity.mHandler.removeMessages(1);
        if (this.activity.mAdapter != null) {
            if (this.activity.mAdapter.getCount() - 1 != paramInt) {
                bool = false;
            }
            View localLinearLayout = this.activity.indicator;
            int i;
            if (bool) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the indicator and the skip view are set
                // to opposite states.
                i = 8;
            } else {
                i = 0;
            }
            localLinearLayout.setVisibility(i);
            View localView = this.activity.findViewById(R.id.guide_tv_list_skip);
            if (bool) {
                i = 0;
            } else {
                i = 8;
            }
            localView.setVisibility(i);
        }
    }
}
