/*
 * Builds the my-coach request: path and method are fixed in the constructor, and each buildParams
 * call reads the user id from AccountManager and the city and car type from UserPrefs.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.App;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的教练: the coach the user is bound to, with the user's kemu 1 and 4 scores
 * (GET supercoach/mycoach).
 */
public class MyCoachParams extends BaseRequest {

	final MyCoachActivity activity;

	public MyCoachParams(MyCoachActivity activity) {
		super();
		this.activity = activity;
		setTailUrl("supercoach/mycoach");
		setMethod(0);
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		// City and car type are read with the App instance as Context, and the car type is turned
		// into text with String.valueOf before it goes into the map.
		params.put("cityid", UserPrefs.getCityId(App.getInstance()));
		params.put("cartype", String.valueOf(UserPrefs.getCarType(App.getInstance())));
		return params;
	}
}
