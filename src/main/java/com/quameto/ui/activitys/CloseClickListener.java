/*
 * Click handler that finishes the web page activity it was built with.
 */
package com.quameto.ui.activitys;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WebViewNormalActivity activity;

	CloseClickListener(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
