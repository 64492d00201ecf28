/*
 * Supplies RankActivity's pages from mViewContainer to the ViewPager and starts each page's
 * ranking request when the page becomes primary. Results come back through LocalRankListener or
 * CountryRankListener and then RankHandler.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class RankPagerAdapter extends PagerAdapter {
    final RankActivity activity;

    RankPagerAdapter(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.mViewContainer.get(position));
    }

    @Override
    public int getCount() {
        // A null container counts as zero pages.
        return activity.mViewContainer == null ? 0 : activity.mViewContainer.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.mViewContainer.get(position));
        // The page view itself is returned as the key, so isViewFromObject can compare by
        // identity.
        return activity.mViewContainer.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Load a page's ranking the first time it becomes visible
        if (activity.pageLoadStatus[position] == 0) {
            // ViewPager calls setPrimaryItem repeatedly, so only a page whose pageLoadStatus entry
            // is 0 starts a request. Position 0 loads local ranks, and any other position loads
            // country ranks.
            activity.setLoadingStatus(position, 1);
            if (position == 0) {
                activity.initLocalRank();
            } else {
                activity.initCountryRank();
            }
        }
    }
}
