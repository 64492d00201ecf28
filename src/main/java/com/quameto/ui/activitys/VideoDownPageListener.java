/*
 * Page change listener for the video download pager: each selection logs a statistics event and
 * highlights the matching tab indicator.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;

import com.quameto.R;

class VideoDownPageListener implements ViewPager.OnPageChangeListener {
	final VideoDownActivity activity;

	VideoDownPageListener(final VideoDownActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Page 0 logs the kemu2 event; every other page logs kemu3.
		if (arg0 == 0) {
			activity.writeToStatistical("VideoDownload_kemu2", true);
		} else {
			activity.writeToStatistical("VideoDownload_kemu3", true);
		}
		// All indicators are reset to grey first so only the selected one ends up red; arg0 must
		// be a valid index into mIndicators.
		for (int i = 0; i < activity.mIndicators.size(); i++) {
			activity.mIndicators.get(i).setTextColor(activity.getResources().getColor(R.color.sub_grey_1));
		}
		activity.mIndicators.get(arg0).setTextColor(activity.getResources().getColor(R.color.global_red));
	}
}
