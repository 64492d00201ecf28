/*
 * Network model of BindListActivity's coach list, typed to BindCoachList data and
 * BindCoachListRequest requests; it keeps its activity and parses answers as ApiBase.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads one page of the bind list (BindCoachList).
 */
class BindCoachListModel extends SimpleNetWorkModel<BindCoachList, BindCoachListRequest> {

	final BindListActivity activity;

	BindCoachListModel(BindListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Class<?> getResponseClass() {
		return ApiBase.class;
	}
}
