/*
 * Reacts to AdMob events for one BannerView. Only a loaded ad changes the screen: it replaces the
 * placeholder image with the ad view. Every other event, a failed load included, is just logged,
 * so the placeholder stays visible.
 */
package com.quameto.ui.views;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.umeng.socialize.utils.Log;

class GoogleAdListener extends AdListener {
    final BannerView bannerView;

	GoogleAdListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("devlog", "google onAdLoaded");
        bannerView.imageView.setVisibility(View.GONE);
        bannerView.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The error code is only logged; no retry or fallback to API banners happens here.
        Log.i("devlog", "google onAdFailedToLoad errorCode=" + errorCode);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("devlog", "google onAdOpened");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("devlog", "google onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("devlog", "google onAdLeftApplication");
    }
}
