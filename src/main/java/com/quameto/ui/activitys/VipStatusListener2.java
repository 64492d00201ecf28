/*
 * Callback for the VIP status check that saves the returned status to user preferences and
 * refreshes the avatar. Errors are only logged.
 */
package com.quameto.ui.activitys;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.data.AvatarHelper;
import com.quameto.util.data.DataCallback;

class VipStatusListener2 implements DataCallback<VIPCheckStatus> {

	final UcenterActivity activity;

	VipStatusListener2(final UcenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(VIPCheckStatus checkStatus) {
		if (checkStatus != null) {
			UserPrefs.setVipValidStatus(activity.mContext, checkStatus.getVipstatus());
			AvatarHelper.show(activity.ivFaceRight);
		} else {
			// A null result is stored as status 0 and leaves the avatar unchanged.
			UserPrefs.setVipValidStatus(activity.mContext, 0);
		}
	}

	@Override
	public void onError(VolleyError error) {
		Log.i("vincent", "onError VolleyError");
	}

	@Override
	public void onError(String code) {
		Log.i("vincent", "onError code=" + code);
	}
}
