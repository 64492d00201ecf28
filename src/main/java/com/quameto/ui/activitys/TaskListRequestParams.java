package com.quameto.ui.activitys;

import com.quameto.common.data.request.BaseRequest;
import com.quameto.util.AppHelper;

import java.util.Collections;
import java.util.Map;

/**
 * 任务列表网络请求
 */

class TaskListRequestParams extends BaseRequest {
	final TaskListActivity activity;

	TaskListRequestParams(final TaskListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The request is a GET, so the user id the activity set as post params goes into the URL.
	 */
	/** The task list is an op call, the user id in its query. */
	@Override
	public String getUrl() {
		return AppHelper.buildOpUrl(getPath(), buildParams());
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = getPostParams();
		return params == null ? Collections.<String, String>emptyMap() : params;
	}
}
