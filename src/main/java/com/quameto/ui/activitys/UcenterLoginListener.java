/*
 * Login result handler for the user-centre screen: code 1 adds one point and calls updateVipHead,
 * code 3 toasts the message and clears the avatar's ring and VIP marks, and other codes are
 * ignored.
 */
package com.quameto.ui.activitys;

import com.quameto.util.model.manager.PointsManager;
import com.quameto.extras.login.LoginCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Login结果回调
 */

class UcenterLoginListener implements LoginCallback {

	final UcenterActivity activity;

	UcenterLoginListener(final UcenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loginCompleted(int code, String message) {
		switch (code) {
		case 1:
			PointsManager.getInstance().addPoints(1);
			activity.updateVipHead();
			break;
		case 3:
			ToastUtil.show(activity.mContext, message);
			activity.ivFaceRight.setShowRing(false);
			activity.ivFaceRight.setIsVip(false);
			break;
		}

	}

}
