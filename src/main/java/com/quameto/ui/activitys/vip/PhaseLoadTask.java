/*
 * Loads one phase's chapter question counts and done percentages in the background, works out how
 * far into that phase the user has got, and hands the result to the chapter list adapter.
 * doInBackground writes numOfQuestionArray, doPercentArray, mDoWhatChapter and mIsAllPassed on the
 * activity. onPostExecute reads them back on the main thread after hiding the spinner and showing
 * the scroll container.
 */
package com.quameto.ui.activitys.vip;

import android.os.AsyncTask;
import android.view.View;

import com.quameto.account.AccountManager;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.vip.VipChapterAdapter;

class PhaseLoadTask extends AsyncTask<Void, Void, Integer> {

	final VIPPhaseActivity activity;
	
	
	PhaseLoadTask(VIPPhaseActivity activity){
        this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.mLoading.setVisibility(View.VISIBLE);
		activity.mSVPhaseContainer.setVisibility(View.GONE);
	}

	@Override
	protected Integer doInBackground(Void... params) {

		// Clamps the zero-based phase to at most 4, so any higher phase loads DAO phase 5.
		int finalPhase = activity.mPhaseStartFromZero > 4 ? 4
				: activity.mPhaseStartFromZero;

		activity.numOfQuestionArray = ExamResultDao
				.getChapterQuestionCounts(
						activity.mContext,
						finalPhase + 1,
						activity.carType,
						activity.kemuType);
		activity.doPercentArray = ExamResultDao
				.getChapterDonePercents(activity.mContext,finalPhase + 1,
								activity.carType,
								activity.kemuType);
		int doCurrentChapter;
		// 注意这里本质上应该是对 "100%" 进行过滤, 而不是进行获取准确率

		// 计算做到了第几章: 最后一个 "100%" 的章节位置

		for (doCurrentChapter = activity.doPercentArray.length - 1; doCurrentChapter >= 0; --doCurrentChapter) {
			if ("100%".equals(activity.doPercentArray[doCurrentChapter])) {
				break;
			}
		}
		// After the backwards scan, this gives the count of chapters up to and including the last
		// "100%" one. For example, ["100%","100%","40%"] stops at index 1 and gives 2, and with no
		// "100%" the loop ends at -1 and gives 0.
		++doCurrentChapter;
		
		doCurrentChapter = Math.min(doCurrentChapter,activity.doPercentArray.length);
		
		// Taking the max keeps a larger value already on the activity, so shown progress never
		// goes below it.
		this.activity.mDoWhatChapter = Math.max(doCurrentChapter,this.activity.mDoWhatChapter);
		
		// 如果已经超过阶段了, 则表明整个阶段都已经完成学习了
		String recentUserId = AccountManager.getInstance(activity.mContext)
				.getUserId();
		
		//当前解锁阶段
		int maxAllowPhase = UserPrefs.getVipPhase(activity.mContext, recentUserId,
				activity.kemuType, activity.carType);
		
		// A phase below the stored unlocked phase counts as fully passed, so every chapter is
		// marked done whatever the percentages say.
		if(activity.mPhaseStartFromZero < maxAllowPhase){
			
			//标记此阶段已经通过
			this.activity.mIsAllPassed = true;
			//标记此阶段已经全部通过
			this.activity.mDoWhatChapter = this.activity.doPercentArray.length;
		}

		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {	
		activity.mLoading.setVisibility((View.GONE));
		
		activity.mSVPhaseContainer.setVisibility(View.VISIBLE);

		// The cast needs lv to already hold a VipChapterAdapter.
		VipChapterAdapter adapter = (VipChapterAdapter) activity.lv.getAdapter();
		adapter.setData(activity.numOfQuestionArray, activity.doPercentArray,
                activity.mPhaseStartFromZero,
                activity.mDoWhatChapter,this.activity.mIsAllPassed);	
		activity.updateView();
	}
	
}
