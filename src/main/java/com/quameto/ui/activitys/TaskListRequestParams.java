package com.quameto.ui.activitys;

import com.quameto.common.data.request.BaseRequest;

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

	@Override
	protected Map<String, String> buildParams() {
		return Collections.emptyMap();
	}
}
