/*
 * Ties VIPExpertCourseActivity's phase ViewPager to two views: each scroll step invalidates
 * mLLContainer so it redraws, and each selected page swaps mIVHuanggan's image for the matching
 * entry of mStageResIdArray.
 */
package com.quameto.ui.activitys.vip;

import android.support.v4.view.ViewPager;

/**
 * Shows the picture of the phase card in front and redraws the neighbours while swiping.
 */
class PhasePageChangeListener implements ViewPager.OnPageChangeListener {
    final VIPExpertCourseActivity activity;

    PhasePageChangeListener(VIPExpertCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe, so the container redraws as the offset changes.
        activity.mLLContainer.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check skips positions past the array, e.g. page 4 with a four-entry array
        // leaves the image unchanged.
        if (position >= 0 && position < activity.mStageResIdArray.length) {
            activity.mIVHuanggan.setImageResource(activity.mStageResIdArray[position]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
