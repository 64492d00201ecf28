/*
 * Starts the exam flow for the selected subject. It stores 1 or 4 as the kemu type in UserPrefs
 * and only then opens ReadyToTestActivity.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.view.View;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;

/**
 * 开始考试按钮点击事件
 */
class StartExamClickListener implements View.OnClickListener {

	final MyCoachActivity activity;

	StartExamClickListener(MyCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any selection other than rb_kemu1, including no selection at all, maps to 4.
		int kemuType = activity.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_kemu1 ? 1 : 4;
		UserPrefs.setKemuType(activity.mContext, kemuType);
		Intent intent = new Intent(activity.mContext, ReadyToTestActivity.class);
		activity.startActivity(intent);
	}
}
