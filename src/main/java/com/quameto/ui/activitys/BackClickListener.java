package com.quameto.ui.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebViewNormalActivity activity;

	BackClickListener(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mCommonWebView.goBack()) {
			activity.finish();
		} else {
			if (activity.mFromCarGift) {
				activity.initRightContainer();
			}
		}
	}
}
