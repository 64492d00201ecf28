/*
 * Network model for the VIP check call, built on SimpleNetWorkModel with VipCheckRequest as the
 * request and VIPCheckStatus as the result type. Only the response class is overridden, and the
 * activity is kept in a field.
 */
package com.quameto.ui.activitys.vip;

import android.content.Context;

import com.quameto.bean.vip.ApiVIPCheckStatus;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.request.vip.VipCheckRequest;

/**
 * getResponseClass reports ApiVIPCheckStatus rather than the VIPCheckStatus type parameter.
 */
class ValidInfoCheckTask extends
		SimpleNetWorkModel<VIPCheckStatus, VipCheckRequest> {

	final VIPValidInfoActivity activity;

	ValidInfoCheckTask(final VIPValidInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Class<?> getResponseClass() {
		return ApiVIPCheckStatus.class;
	}

}
