/*
 * Web client installed during share setup that sets the activity title to the page title each time
 * a page finishes loading.
 */
package com.quameto.ui.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageFinishedClient extends WebViewClient {
	final ShareSetupRunnable runnable;
	WebPageFinishedClient(final ShareSetupRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		runnable.thread.bridge.activity.setTitle(view.getTitle());
		super.onPageFinished(view, url);
	}
}
