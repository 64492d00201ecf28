package com.quameto.ui.activitys.supercoach;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answer of the SMS code request of the bind form. The countdown keeps running on errors.
 */
class SendSmsCodeCallback implements DataCallback<Object> {

	final BindCoachActivity activity;

	SendSmsCodeCallback(BindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(Object data) {
		ToastUtil.show(activity.mContext, "验证码已发送");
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
