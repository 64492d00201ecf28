/*
 * Handles the banner's close icon. It hides the banner, stops BannerManager updates and marks the
 * ad as closed, then notifies the host's OnClosedListener if one is set.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.advert.BannerManager;

class CloseClickListener implements View.OnClickListener {
    final BannerView bannerView;

	CloseClickListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
    public void onClick(View v) {
        bannerView.setVisibility(View.GONE);
        BannerManager.getInstance().stopUpdate();
        BannerManager.getInstance().setAdClosed(true);
        if (bannerView.closedListener != null) {
            bannerView.closedListener.onClosed();
        }
        if (bannerView.adView != null) {
            // The ad view is destroyed and nulled; loadGoogleAd rebuilds it if a banner loads
            // again.
            bannerView.adView.destroy();
            bannerView.adView = null;
        }

    }
}
