package com.quameto.ui.activitys.supercoach;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answer of the bind request: on success the form closes with RESULT_OK; errors keep it open.
 */
class BindCoachCallback implements DataCallback<Object> {

	final BindCoachActivity activity;

	BindCoachCallback(BindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(Object data) {
		ToastUtil.show(activity.mContext, "绑定成功！");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtil.show(activity.mContext, "网络异常，请稍后重试");
	}

	@Override
	public void onError(String message) {
		ToastUtil.show(activity.mContext, message);
	}
}
