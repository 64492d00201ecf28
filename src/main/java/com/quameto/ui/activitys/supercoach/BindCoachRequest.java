package com.quameto.ui.activitys.supercoach;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the user to the coach of the form. The code is sent only when the mobile had to be
 * verified by SMS. The caller sets the path.
 */
class BindCoachRequest extends BaseRequest {

	final BindCoachActivity activity;

	BindCoachRequest(BindCoachActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		params.put("coachid", String.valueOf(activity.mCoachId));
		params.put("name", activity.mNameEdit.getText().toString());
		params.put("mobile", activity.mMobileEdit.getText().toString());
		if (!activity.mHasVerifiedNumber) {
			params.put("code", activity.mCodeEdit.getText().toString());
		}
		return params;
	}
}
