/*
 * Network model for the invite call. It keeps the owning InviteCoachActivity and tells the base
 * model to parse replies as ApiBase, whose payload InviteCallback does not use.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * 邀请教练
 *
 */
class InviteCoachModel extends SimpleNetWorkModel<Object, BaseRequest> {

	final InviteCoachActivity activity;

	InviteCoachModel(InviteCoachActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected Class<?> getResponseClass() {
		return ApiBase.class;
	}
	
}
