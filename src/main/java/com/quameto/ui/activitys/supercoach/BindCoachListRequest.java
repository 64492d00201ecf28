package com.quameto.ui.activitys.supercoach;

import com.quameto.App;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * One page (20 rows) of the coaches of the user's school that can be bound, filtered by the
 * search keyword (GET supercoach/bindlist). Page and keyword are read from the activity when the
 * request is made.
 */
public class BindCoachListRequest extends BaseRequest {

	final BindListActivity activity;

	final int pageIndex;

	final String keyword;

	public BindCoachListRequest(BindListActivity activity) {
		super();
		this.activity = activity;
		this.pageIndex = activity.mPageIndex;
		this.keyword = activity.mSearchKeyword;
		setTailUrl("supercoach/bindlist");
		setMethod(0);
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(activity).getUserId());
		params.put("cityid", UserPrefs.getCityId(App.getInstance()));
		params.put("jxid", UserPrefs.getSchoolId(App.getInstance()));
		params.put("keyword", keyword == null ? "" : keyword);
		params.put("pagesize", String.valueOf(20));
		params.put("pageindex", String.valueOf(pageIndex));
		return params;
	}
}
