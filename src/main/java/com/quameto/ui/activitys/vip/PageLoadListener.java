/*
 * Hooks VIPNotOpenActivity's web page events; only the finish event acts, showing mLLOpenVip,
 * while page starts are ignored.
 */
package com.quameto.ui.activitys.vip;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.quameto.ui.views.WebPageListener;

/**
 * The "open VIP" bar appears once the VIP introduction page has loaded.
 */
class PageLoadListener implements WebPageListener {
    final VIPNotOpenActivity activity;

    PageLoadListener(VIPNotOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs for every finished page, so later loads set the bar VISIBLE again, which
        // leaves it as it was.
        activity.mLLOpenVip.setVisibility(View.VISIBLE);
    }
}
