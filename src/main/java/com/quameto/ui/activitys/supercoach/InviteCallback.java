/*
 * Handles the invite request sent by InviteCoachActivity.submitData. Success shows "邀请成功！" and
 * closes the screen. Either error overload only shows a toast, so the filled form stays for
 * another try.
 */
package com.quameto.ui.activitys.supercoach;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 邀请教练回调接口
 *
 */
class InviteCallback implements DataCallback<Object>{

	final InviteCoachActivity activity;

	InviteCallback(InviteCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(Object data) {
		ToastUtil.show(activity.mContext, "邀请成功！");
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
