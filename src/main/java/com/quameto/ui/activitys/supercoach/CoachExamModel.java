/*
 * Network model that pairs the CoachExam result type with CoachExamRequest for the exam screen.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.supercoach.CoachExam;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads the exam schedule (CoachExam) for CoachExamActivity.
 */
class CoachExamModel extends SimpleNetWorkModel<CoachExam, CoachExamRequest> {

	final CoachExamActivity activity;

	CoachExamModel(CoachExamActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * The class returned is ApiBase, not CoachExam, so the response class and the model's result
	 * type differ here, as in MyCoachModel.
	 */
	@Override
	protected Class<?> getResponseClass() {
		return ApiBase.class;
	}
}
