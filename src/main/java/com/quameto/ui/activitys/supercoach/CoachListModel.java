package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachList;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads one page of the school's coach list (supercoach/list), parsed as CoachListResponse.
 */
class CoachListModel extends SimpleNetWorkModel<CoachList, CoachListParams> {

	final CoachListActivity activity;

	CoachListModel(CoachListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Class<?> getResponseClass() {
		return CoachListResponse.class;
	}
}
