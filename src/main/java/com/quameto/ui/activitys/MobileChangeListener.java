/*
 * Stores the mobile number entered on the user-centre screen once input finishes; no statistics
 * event is written.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.FinishInputListener;

class MobileChangeListener implements FinishInputListener {
	final UcenterActivity activity;
	

	MobileChangeListener(final UcenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinishInput(String mobile) {
		
		activity.storeMobile(mobile);
	} 
}
