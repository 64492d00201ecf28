/*
 * Request for the coach list at "supercoach/list". It posts city, school and user ids with a fixed
 * page size of 20 and the activity's current page. All values are captured in the constructor, so
 * mPageIndex must already be advanced when it is built. buildParams just returns that map.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class CoachListParams extends BaseRequest {

	final CoachListActivity activity;

	public CoachListParams(CoachListActivity activity) {
		super();
		this.activity = activity;
		setTailUrl("supercoach/list");
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityid", UserPrefs.getCityId(App.getInstance()));
		params.put("jxid", UserPrefs.getSchoolId(App.getInstance()));
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		params.put("pagesize", String.valueOf(20));
		params.put("pageindex", String.valueOf(activity.mPageIndex));
		setPostParams(params);
	}

	@Override
	protected Map<String, String> buildParams() {
		return getPostParams();
	}
}
