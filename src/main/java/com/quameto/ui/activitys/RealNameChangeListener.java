/*
 * Once real-name input finishes, writes a statistics event and then stores the real name through
 * the user-centre activity.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.FinishInputListener;

class RealNameChangeListener implements FinishInputListener {
	final UcenterActivity activity;

	RealNameChangeListener(final UcenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinishInput(String realName) {
		activity.writeToStatistical("TopicUcenterFragment_ture_name", false);
		activity.storeRealName(realName);
	}
}
