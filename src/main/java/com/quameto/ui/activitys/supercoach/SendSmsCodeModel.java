package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * Sends the bind form's SMS code request; only success or failure is used.
 */
class SendSmsCodeModel extends SimpleNetWorkModel<Object, BaseRequest> {

	final BindCoachActivity activity;

	SendSmsCodeModel(BindCoachActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Class<?> getResponseClass() {
		return ApiBase.class;
	}
}
