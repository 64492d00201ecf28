/*
 * Click handler for the header share button installed by the share setup runnable; it calls the
 * web activity's share.
 */
package com.quameto.ui.activitys;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final ShareSetupRunnable runnable;
	ShareClickListener(final ShareSetupRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		runnable.thread.bridge.activity.share();
	}
}
