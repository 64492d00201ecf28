/*
 * Posted to the activity's handler when page share info asks for a share button: it installs a
 * title-setting web client, shows the right share image with its click handler, and sets up the
 * favourite button.
 */
package com.quameto.ui.activitys;

import com.quameto.R;

class ShareSetupRunnable implements Runnable {
	final JsCallThread thread;
	ShareSetupRunnable(final JsCallThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.bridge.activity.mCommonWebView.getWebView().setWebViewClient(new WebPageFinishedClient(this));
		thread.bridge.activity.setRightImage(R.drawable.share_detail);
		thread.bridge.activity.showRight();
		thread.bridge.activity.setRightOnClick(new ShareClickListener(this));
		thread.bridge.activity.initCollectBtn();
	}
}
