/*
 * Network model for the cancel-binding call. It keeps the owning MyCoachActivity and tells the
 * base model to parse replies as ApiBase, whose payload CancelBindCallback does not use.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * 取消绑定教练
 *
 */
class CancelBindModel extends SimpleNetWorkModel<Object, BaseRequest> {

	final MyCoachActivity activity;

	CancelBindModel(MyCoachActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected Class<?> getResponseClass() {
		return ApiBase.class;
	}
	
}
