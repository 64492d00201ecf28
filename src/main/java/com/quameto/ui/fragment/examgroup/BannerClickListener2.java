/*
 * Records a statistics event each time a community banner is clicked, reaching the context through
 * the fragment held by the layout listener that installs it.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.business.StatisticsManager;

class BannerClickListener2 implements View.OnClickListener {
	
	final BannerLayoutListener2 bannerLayoutListener;
	
	  BannerClickListener2(BannerLayoutListener2 listener) {
		 bannerLayoutListener = listener;
	}


	@Override
	public void onClick(View view) {
    	StatisticsManager.onEvent(bannerLayoutListener.fragment.mContext,
				"Community_banner", false);
	}
}
