/*
 * Page listener for PopupWebView. Page start and finish do nothing. Every link the page tries to
 * open goes to a new WebViewWithBottomBarActivity with the stored title, ads turned off and the
 * link URL, after which the popup hides.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quameto.ui.activitys.WebViewWithBottomBarActivity;

class PopupWebViewListener implements WebPageListener {
    final PopupWebView parent;

    final Context context;

    final String title;

	PopupWebViewListener(PopupWebView parent, Context context, String title) {
		this.parent = parent;
		this.context = context;
		this.title = title;
	}

	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    /**
     * 链接在新的页面中打开，并关闭弹出界面
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {

        final Intent intent = new Intent(context, WebViewWithBottomBarActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("show_ad", false);
        intent.putExtra("url", url);

        context.startActivity(intent);
        parent.hide();
        // Returning true stops the popup's own WebView from loading the link.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
