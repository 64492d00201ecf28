/*
 * Reports the result of the cancel-binding request started by MyCoachActivity.unbindCoach. Success
 * shows a toast and closes the screen. Either error overload only shows a toast and leaves the
 * screen open.
 */
package com.quameto.ui.activitys.supercoach;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 取消绑定回调接口
 *
 */
class CancelBindCallback implements DataCallback<Object>{

	final MyCoachActivity activity;

	CancelBindCallback(MyCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(Object data) {
		ToastUtil.show(activity.mContext, "取消绑定成功!");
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
