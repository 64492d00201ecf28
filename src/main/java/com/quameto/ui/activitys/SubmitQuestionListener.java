/*
 * Result callback for submitting a question: success logs a statistics event for the detail type,
 * toasts and closes the screen, while errors are logged and sometimes toasted.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 提问回调
 */

class SubmitQuestionListener implements DataCallback<com.google.gson.internal.LinkedTreeMap> {
	
	final SubmitQuestionActivity activity;

	SubmitQuestionListener(final SubmitQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(com.google.gson.internal.LinkedTreeMap response) {
		// Each of the detail types jx, jl and pl has its own event name; any other type logs no
		// event but still toasts and finishes.
		switch (activity.mDetailParams.detailType) {
		case "jx":
			activity.writeToStatistical("SchoolDetial_wenda_tiwensuccess", true);
			break;
		case "jl":
			activity.writeToStatistical("JiaolianDetial_wenda_tiwensuccess", true);
			break;
		case "pl":
			activity.writeToStatistical("PeilianDetial_wenda_tiwensuccess", true);
			break;
		}
		ToastUtil.show(activity, "提交成功!");
		activity.finish();
	}

	@Override
	public void onError(VolleyError error) {
		Logger.debug("SubmitCommentActivity", error.getMessage());
		// Only a message equal to this code shows the no-network toast; other network errors are
		// just logged.
		if("0x01".equals(error.getMessage())) {
			ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
		}

	}

	@Override
	public void onError(String message) {
		Logger.error("SubmitCommentActivity", message);
		ToastUtil.show(activity, message);
	}
}
