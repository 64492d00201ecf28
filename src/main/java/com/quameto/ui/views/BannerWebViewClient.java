/*
 * Routes link navigation inside an HTML5 banner. Any URL starting with "http", which includes
 * https, opens in the app's web page screen. Other schemes fall through to default WebView
 * handling, and load errors go to the base class unchanged.
 */
package com.quameto.ui.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameto.business.WebPageLauncher;

class BannerWebViewClient extends WebViewClient {
    final BannerView bannerView;

	BannerWebViewClient(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        if (url != null && !url.isEmpty() && url.startsWith("http")) {
            WebPageLauncher.openWebPageWithClose(bannerView.context, " ", url, false);
            // Returning true cancels the load, so the banner keeps showing its own HTML.
            ret = true;
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }

        return ret;
    }
}
