/*
 * Object exposed to page JavaScript: each message is parsed on a new worker thread, while APK
 * download requests are posted to the activity's handler.
 */
package com.quameto.ui.activitys;

import android.webkit.JavascriptInterface;

public class JsBridge {

	final WebViewNormalActivity activity;

	public JsBridge(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void jsCallMethod(String message) {
		JsCallThread thread = new JsCallThread(this, message);
		thread.start();
	}

	@JavascriptInterface
	public void processDownloadApk(String apkurl, String apkName) {
		activity.mHandler.post(new ApkDownloadTask(this, apkurl, apkName));
	}
}
