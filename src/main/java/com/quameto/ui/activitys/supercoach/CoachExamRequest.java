/*
 * Describes the exam-list request: the constructor fixes path and method once, and buildParams
 * supplies only the user's id, looked up through AccountManager each time the parameters are
 * built.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 考试安排: the exam dates of the bound coach's students (GET supercoach/examlist).
 */
public class CoachExamRequest extends BaseRequest {

	final CoachExamActivity activity;

	public CoachExamRequest(CoachExamActivity activity) {
		super();
		this.activity = activity;
		setTailUrl("supercoach/examlist");
		setMethod(0);
	}

	@Override
	protected Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The activity itself serves as the Context here, whereas MyCoachParams passes
		// activity.mContext.
		params.put("userid", AccountManager.getInstance(activity).getUserId());
		return params;
	}
}
