/*
 * Closes the web screen when the web view does not consume the back press; when it does and
 * mFromCarGift is set, the right header container is rebuilt.
 */
package com.quameto.ui.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebViewNormalActivity activity;

	BackClickListener(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mCommonWebView.handleBackPressed()) {
			activity.finish();
		} else {
			if (activity.mFromCarGift) {
				activity.initRightContainer();
			}
		}
	}
}
