/*
 * Loads chapter question counts and completion percentages for five phases off the main thread,
 * then saves the user's unlocked phase and chapter and refreshes the activity. onPreExecute shows
 * the loading view. doInBackground refills the activity's two lists in phase order. onPostExecute
 * hides the spinner, asks the activity to derive the final phase and chapter from those lists,
 * stores both for the current user and reveals the content container.
 */
package com.quameto.ui.activitys.vip;

import android.os.AsyncTask;
import android.view.View;

import com.quameto.account.AccountManager;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;

class ExpertCourseLoadTask extends AsyncTask<Void, Void, Integer> {

	final VIPExpertCourseActivity activity;

	ExpertCourseLoadTask(VIPExpertCourseActivity vIPExpertCourseActivity) {
		this.activity = vIPExpertCourseActivity;
	}

	@Override
	protected void onPreExecute() {
		activity.mLoading.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Clearing first means a second run replaces the data instead of adding five more entries
		// after the first five.
		activity.mCountArrayList.clear();
		activity.mStrPercentArrayList.clear();

		// The DAO numbers phases from 1, so index 0 asks for phase 1; afterwards list position
		// equals phase minus one in both lists.
		for (int index = 0; index < 5; index++) {
			int[] count = ExamResultDao
					.getChapterQuestionCounts(activity.mContext,
							index + 1,
							activity.carType,
							activity.kemuType);
			activity.mCountArrayList.add(count);

			String[] per = ExamResultDao
					.getChapterDonePercents(activity.mContext,
							index + 1,
							activity.carType,
							activity.kemuType);
			activity.mStrPercentArrayList.add(per);
		}

		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {

		activity.mLoading.setVisibility(View.GONE);

		// With either list empty the method returns early, so nothing is stored and the content
		// container stays hidden.
		if (activity.mCountArrayList == null
				|| activity.mStrPercentArrayList == null
				|| activity.mCountArrayList.size() == 0
				|| activity.mStrPercentArrayList.size() == 0)
		{
			return;
		}

		// 初始化取出最终结果
		int[] lastPex = activity.getFinalPhaseAndChapterData();

		String recentUserId = AccountManager.getInstance(activity.mContext)
				.getUserId();

		// 当前解锁的最大阶段
		UserPrefs.setVipPhase(activity.mContext, recentUserId,
				activity.kemuType, activity.carType, lastPex[0]);

		// 每阶段解锁的最大章节
		UserPrefs.setVipChapter(activity.mContext, recentUserId,
				activity.kemuType, activity.carType, lastPex[1]);

		// lastPex[0] is the phase and lastPex[1] the chapter, the same order used for the two
		// preferences above.
		this.activity.updatePhaseLockInfoData(lastPex[0], lastPex[1]);

		activity.updateView(lastPex[0]);

		activity.mLLContainer.setVisibility(View.VISIBLE);
	}

}
