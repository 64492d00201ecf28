/*
 * Builds the invite request body from the user id, the coach name and mobile typed into the form,
 * and the stored school name.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请信息
 *
 */
class InviteCoachParams extends BaseRequest{

	final InviteCoachActivity activity;
	
	InviteCoachParams(InviteCoachActivity activity){
		super();
		this.activity = activity;
	}
	
	/**
	 * Values are read from the activity when buildParams runs, not when the object is created. The
	 * text sent is therefore whatever the form holds at that moment, which submitData has just
	 * validated.
	 */
	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		params.put("coachname", activity.mNameView.getText().toString());
		params.put("coachmobile", activity.mMobileView.getText().toString());
		params.put("jxname", UserPrefs.getSchoolName(App.getInstance()));
	    return params;
	}
}
