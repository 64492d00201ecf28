/*
 * Turns a tap on the coach's phone icon into an ACTION_DIAL intent built from MyCoachActivity's
 * loaded coach data.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Phone icon of MyCoachActivity: opens the dialer with the coach's mobile number.
 */
class CoachDialClickListener implements View.OnClickListener {

	final MyCoachActivity activity;

	CoachDialClickListener(MyCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any missing link (no data, no baseinfo, or a null or empty mobile) makes the tap do
		// nothing, so no intent with a bare "tel:" is sent.
		if (activity.mData == null || activity.mData.baseinfo == null
				|| TextUtils.isEmpty(activity.mData.baseinfo.mobile)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mData.baseinfo.mobile));
		activity.startActivity(intent);
	}
}
