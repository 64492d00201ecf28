/*
 * Passes each newly selected pager position and that position's fragment to the activity. Scroll
 * progress and scroll-state changes are ignored.
 */
package com.quameto.ui.activitys.exercise;

import android.support.v4.view.ViewPager;

/**
 * Tells the activity which question page became current.
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionBaseActivity activity;

    QuestionPageChangeListener(QuestionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Until the adapter is set there is no fragment to look up, so the selection is dropped.
        if (activity.mAdapter != null) {
            // getFragmentByPosition returns the instance the pager shows, or creates and stores
            // it, so both share one fragment.
            activity.onFragmentSelected(activity.mAdapter.getFragmentByPosition(position), position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
