package com.quameto.ui.views;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events of a CommonWebView (set with setOnPageLoadListener).
 */
public interface WebPageListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * @return true when the listener took the link over, so the view neither loads nor launches it
     */
    boolean shouldOverrideUrl(WebView view, String url);

    default void onPageFinished(WebView view, String url) {
    }

    default void onReceivedPageTitle(WebView view, String title) {
    }
}
