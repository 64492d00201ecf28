/*
 * Switches MyCoachActivity's score list between subject 1 and subject 4 when the radio selection
 * changes. It loads the matching list from the last reply when there is one.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;
import android.widget.RadioGroup;

import com.quameto.R;
import com.quameto.util.AppHelper;

/**
 * 科目1、4切换
 *
 */
class ExamTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyCoachActivity activity;

	ExamTypeCheckedListener(MyCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_kemu1:
			activity.mEmptyExam.setVisibility(View.VISIBLE);
			// Before any reply has arrived, the adapter keeps its current rows.
			if(activity.mData != null && activity.mData.scoreList != null){
				activity.mAdapter.setData(activity.mData.scoreList.kemu1);
			}
			break;
		case R.id.rb_kemu4:
			// The exam entry stays visible for subject 1. For subject 4 it becomes INVISIBLE,
			// keeping its space, when AppHelper reports an advanced car type.
			activity.mEmptyExam.setVisibility(AppHelper.isAdvancedCarType(activity.mContext) ? View.INVISIBLE
					: View.VISIBLE);
			if(activity.mData != null && activity.mData.scoreList != null){
				activity.mAdapter.setData(activity.mData.scoreList.kemu4);
			}
			break;
		}
	}
}
