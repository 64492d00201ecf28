/*
 * Reports a "Community_banner" statistics event when a banner built by BannerLayoutListener is
 * clicked, using the GroupListFragment context reached through that listener.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.business.StatisticsManager;

class BannerClickListener implements View.OnClickListener {
    final BannerLayoutListener outerInstance;
    BannerClickListener(BannerLayoutListener outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.onEvent(outerInstance.fragment.mContext, "Community_banner", false);
    }
}
