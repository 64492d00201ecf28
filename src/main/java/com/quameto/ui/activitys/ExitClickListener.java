/*
 * Click handler that finishes the web page activity, just as the close handler does.
 */
package com.quameto.ui.activitys;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final WebViewNormalActivity activity;

	ExitClickListener(final WebViewNormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
