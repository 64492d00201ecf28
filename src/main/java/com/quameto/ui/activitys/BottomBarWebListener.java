/*
 * Page listener for the bottom-bar web activity. After each page finishes loading, it switches the
 * left and right bar buttons between their selector and disabled drawables, based on the web
 * view's history.
 */
package com.quameto.ui.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quameto.R;
import com.quameto.ui.views.WebPageListener;

class BottomBarWebListener implements WebPageListener{

    final WebViewWithBottomBarActivity activity;
    
    
    BottomBarWebListener(WebViewWithBottomBarActivity context) {
        activity = context;
    }
    
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        
    }
    
    @Override
    public void onPageFinished(WebView webView, String url) {
        // The left background follows canGoForward and the right follows canGoBack, each checked
        // once per finished page.
        activity.iv_left.setBackgroundResource((activity.mWebview.canGoForward()) ? R.drawable.round_angle_bottom_left_selector : R.drawable.round_angle_bottom_left_disenable);
        activity.iv_right.setBackgroundResource((activity.mWebview.canGoBack()) ? R.drawable.round_angle_bottom_right_selector : R.drawable.round_angle_bottom_right_disenable);
    }
    
    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }
}
