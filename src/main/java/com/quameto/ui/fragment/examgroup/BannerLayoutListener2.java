/*
 * Waits for the banner's first layout, then builds its adapter from the list, attaches the
 * click-statistics listener and sets the banner height from its measured width.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.ViewTreeObserver;

import com.quameto.ui.adatpers.ScollBannerAdapter;

import java.util.List;

class BannerLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
	final GroupOldListFragment fragment;
	final List banners;

	BannerLayoutListener2(GroupOldListFragment fragment, List list) {
		this.fragment = fragment;
		banners = list;
	}

	@Override
	public void onGlobalLayout() {
		// Unregistering first keeps this setup from running again on later layout passes.
		fragment.mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		fragment.mBannerAdapter = new ScollBannerAdapter(fragment.mContext, banners);
		
		fragment.mBannerAdapter.addBannerClickListener( new BannerClickListener2(this));
		fragment.mBanner.setAdapter(fragment.mBannerAdapter);
		int width = fragment.mBanner.getWidth();
		// For example, a banner 888 px wide gets a height of 200 px.
		fragment.mBanner.getLayoutParams().height = (int) ((float) width / 4.44f);
	}
}
