/*
 * Once nickname input finishes, writes a statistics event and then stores the nickname through the
 * user-centre activity.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.FinishInputListener;

class NicknameChangeListener implements FinishInputListener {
	final UcenterActivity activity;
	NicknameChangeListener(final UcenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinishInput(String nickname) {	
		activity.writeToStatistical("TopicUcenterFragment_nick_name", false);
		activity.storeName(nickname);
	}
}
