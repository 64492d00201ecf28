package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.supercoach.MyCoach;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads the bound coach (MyCoach) for MyCoachActivity.
 */
class MyCoachModel extends SimpleNetWorkModel<MyCoach, MyCoachParams> {

	final MyCoachActivity activity;

	MyCoachModel(MyCoachActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Parsed as ApiBase; the result map is read as MyCoach.
	 */
	@Override
	protected Class<?> getResponseClass() {
		return ApiBase.class;
	}
}
