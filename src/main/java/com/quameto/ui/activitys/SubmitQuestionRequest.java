/*
 * Network model for submitting a question, built on the base request type; getResponseClass tells
 * the base model to read responses as ApiBase.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.common.data.SimpleNetWorkModel;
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
	protected Class getResponseClass() {
		return ApiBase.class;
	}

}
