package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.util.network.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

/**
 * 提交评论
 */

class SubmitQuestionRequest extends SimpleNetWorkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> {
	final SubmitQuestionActivity activity;
	SubmitQuestionRequest(final SubmitQuestionActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	protected Class getApiClass() {
		return ApiBase.class;
	}

}
