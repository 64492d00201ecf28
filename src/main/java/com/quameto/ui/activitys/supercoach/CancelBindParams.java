/*
 * Builds the cancel-bind parameters from MyCoachActivity's state at the moment buildParams runs,
 * not when this object is made, so the coach id follows whatever mData then holds.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消绑定: the user and the coach shown on MyCoachActivity. The caller sets the path.
 */
class CancelBindParams extends BaseRequest {

	final MyCoachActivity activity;

	CancelBindParams(MyCoachActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		// Without loaded coach info the map carries only userid and no coachid key is sent.
		if (activity.mData != null && activity.mData.baseinfo != null) {
			params.put("coachid", String.valueOf(activity.mData.baseinfo.infoid));
		}
		return params;
	}
}
