/*
 * Favourite button handler that calls collect and starts the button's flying animation, but only
 * once the page has supplied share info.
 */
package com.quameto.ui.activitys;

import android.view.View;

/**
 * 收藏事件
 */

class CollectClickListener implements View.OnClickListener {
	final WebViewNormalActivity activity;

	CollectClickListener(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mInfo != null) {
			activity.collect();
			activity.mCollectView.startFlying();
		}
	}
}
