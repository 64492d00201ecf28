package com.quameto.ui.activitys.supercoach;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for an SMS code to the given mobile before binding a coach. The caller sets the path.
 */
class SendSmsCodeRequest extends BaseRequest {

	final BindCoachActivity activity;

	final String mobile;

	SendSmsCodeRequest(BindCoachActivity activity, String mobile) {
		super();
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		params.put("mobile", mobile);
		return params;
	}
}
