/*
 * Pages over the views already held in the fragment's mViewContainer list, adding and removing
 * those same view objects rather than creating them. It starts each page's rank request lazily,
 * when the page first becomes the primary item.
 */
package com.quameto.ui.fragment.exam;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class RankPagerAdapter extends PagerAdapter {

    final RankFragment fragment;

    RankPagerAdapter(RankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragment.mViewContainer.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing until the fragment provides
        // its views.
        return (fragment.mViewContainer == null) ? 0 : fragment.mViewContainer.size();
    }

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragment.mViewContainer.get(position));
        return fragment.mViewContainer.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // load the page's rank list the first time it is shown
        if (fragment.pageLoadStatus[position] == 0) {
            fragment.setLoadingStatus(position, 1);
            // Position 0 requests the local rank and any other position the country rank; the load
            // status is set to 1 before the request starts.
            if (position == 0) {
                fragment.initLocalRank();
            } else {
                fragment.initCountryRank();
            }
        }
    }
}
