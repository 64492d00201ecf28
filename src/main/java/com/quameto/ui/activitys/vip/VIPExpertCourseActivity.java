/*
 * Shows the five VIP expert stages as pager pages, each with its lock state and chapter position.
 * getIntentData takes the server phase and chapter from the intent extras. afterOnCreate binds
 * views, shows the loading animation and starts ExpertCourseLoadTask, which reads each stage's
 * chapter data on a background thread. Its onPostExecute merges the server position with the one
 * in UserPrefs, builds one VIPPhaseLockInfoBean per stage, fills the pager and reveals the
 * content. Later resumes repeat the merge once loading has finished, store the result back in
 * UserPrefs and refresh the pages.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;
import com.quameto.account.AccountManager;
import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.ui.adatpers.vip.VIPExpertStageAdapter;
import com.quameto.ui.views.galleryEffectsViewPager.ScalePageTransformer;

import java.util.LinkedList;
import java.util.List;

public class VIPExpertCourseActivity extends BaseActivity {
	private List<VIPPhaseLockInfoBean> mPhaseLockInfo = new LinkedList<VIPPhaseLockInfoBean>();
	private VIPExpertStageAdapter mViewPagerAdapter;
	ViewPager mViewPager;
	private boolean[] bLockArray = { true, true, true, true, true };
	/**
	 * One entry per stage, filled by ExpertCourseLoadTask; the count array lengths give each
	 * stage's chapter total.
	 */
	LinkedList<int[]> mCountArrayList = new LinkedList<int[]>();
	LinkedList<String[]> mStrPercentArrayList = new LinkedList<String[]>();
	SimpleDraweeView mLoading;
	ViewGroup mLLContainer;

	/**
	 * Server phase (1-based, 0 when the extra is absent) and chapter, read from the launching
	 * intent.
	 */
	private int mSyncCurrentPhaseId = 0;
	private int mSyncCurrentChapterId = 0;

	ImageView mIVHuanggan;

	int[] mStageResIdArray = { R.drawable.vip_stage_one, R.drawable.vip_stage_two, R.drawable.vip_stage_three, R.drawable.vip_stage_four,
			R.drawable.vip_stage_five };

	private boolean mBIsFirstUpdateFromServer = true; // 首次 onResume 跳过，初始数据由加载任务处理
	private boolean mBIsLoadFinished = false; // set on the UI thread once the load task has filled the lists

	@Override
	protected int getContentResId() {
		return R.layout.activity_vip_course;
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.exam_expertcourse_title);
	}

	/**
	 * Maps the 1-based phase to a stage index clamped to 0..mCountArrayList.size(). With five
	 * stages, phase 3 gives 2 and phase 9 gives 5, one past the last page. Before the lists are
	 * filled, every phase gives 0.
	 */
	private int[] getAdjustServerPhaseAndChapter(int phase, int chapter) {
		int[] phaseAndChapter = new int[2];
		int startIndex = phase - 1;
		if (startIndex < 0) {
			startIndex = 0;
		} else if (startIndex >= mCountArrayList.size()) {
			startIndex = mCountArrayList.size();
		}
		phaseAndChapter[0] = startIndex;
		phaseAndChapter[1] = chapter;
		return phaseAndChapter;
	}

	@Override
	protected void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mSyncCurrentPhaseId = getIntent().getIntExtra("vip_server_phase", 0);
			mSyncCurrentChapterId = getIntent().getIntExtra("vip_server_chapter", 0);
		}
	}

	final int[] getFinalPhaseAndChapterData() {
		int[] curPhaseAndChapterFromServer = getAdjustServerPhaseAndChapter(mSyncCurrentPhaseId, mSyncCurrentChapterId);
		String userId = AccountManager.getInstance(mContext).getUserId();
		int localPhase = UserPrefs.getVipPhase(mContext, userId, kemuType, carType);
		int localChapter = UserPrefs.getVipChapter(mContext, userId, kemuType, carType);
		return getPhaseAndChapterAfterCompare(curPhaseAndChapterFromServer[0], curPhaseAndChapterFromServer[1], localPhase, localChapter);
	}

	/**
	 * Picks the further-along position: the larger phase with its own chapter, or the larger
	 * chapter when the phases match.
	 */
	private int[] getPhaseAndChapterAfterCompare(int serverPhase, int serverChapter, int localPhase, int localChapter) {

		int[] realPhaseAndChapter = new int[2];
		int phase = 0;
		int chapter = 0;
		phase = Math.max(serverPhase, localPhase);
		if (serverPhase == localPhase) {
			chapter = Math.max(serverChapter, localChapter);
		} else {
			chapter = serverPhase > localPhase ? serverChapter : localChapter;
		}
		realPhaseAndChapter[0] = phase;
		realPhaseAndChapter[1] = chapter;
		return realPhaseAndChapter;
	}

	/**
	 * Stages up to curPhaseId are unlocked. Earlier stages point at their last chapter index, the
	 * current stage at curChapterId, and later ones at 0. Example with lengths 4, 5, 6, 5, 4,
	 * curPhaseId 1 and curChapterId 2: stage 0 is unlocked at chapter 3, stage 1 is unlocked at 2,
	 * and stages 2 to 4 are locked at 0.
	 */
	final void updatePhaseLockInfoData(int curPhaseId, int curChapterId) {
		mPhaseLockInfo.clear();

		for (int i = 0; i < mCountArrayList.size(); i++) {

			VIPPhaseLockInfoBean vipPhaseLockInfoBean = new VIPPhaseLockInfoBean();
			vipPhaseLockInfoBean.setPhaseIndex(i);
			if(i<=curPhaseId)
			    vipPhaseLockInfoBean.setIsLocked(false);
			else
			    vipPhaseLockInfoBean.setIsLocked(true);
			//解锁的阶段  总章数
			vipPhaseLockInfoBean.setTotalChapter(mCountArrayList.get(i).length);
			//当前阶段（在解锁阶段之内）-1，若未到的解锁阶段给为0
			if (i < curPhaseId) {
				vipPhaseLockInfoBean.setCurrentChapter(mCountArrayList.get(i).length - 1);
			} else if (i == curPhaseId) {
				vipPhaseLockInfoBean.setCurrentChapter(curChapterId);
			} else {
				vipPhaseLockInfoBean.setCurrentChapter(0);
			}
			mPhaseLockInfo.add(vipPhaseLockInfoBean);
		}
	}

	final void updateView(int curPhaseId) {
		mViewPager.setPageTransformer(true, new ScalePageTransformer());
		findViewById(R.id.id_ll_common_content).setOnTouchListener(new PhaseTouchListener(this));

		// Keeps every stage page created, so none is rebuilt while swiping.
		mViewPager.setOffscreenPageLimit(mPhaseLockInfo.size());
		mViewPagerAdapter.addAll(mPhaseLockInfo);
		mViewPager.setOnPageChangeListener(new PhasePageChangeListener(VIPExpertCourseActivity.this));
		// Opens the pager on the merged stage index.
		mViewPager.setCurrentItem(curPhaseId);

	}

	@Override
	protected void afterOnCreate() {

		mLoading = (SimpleDraweeView) findViewById(R.id.imgvLoading);
		mLLContainer = (ViewGroup) findViewById(R.id.id_ll_common_content);
		mIVHuanggan = (ImageView) findViewById(R.id.id_iv_vip_expert_course_huanggan);
		mViewPager = (ViewPager) findViewById(R.id.stage_pager);
		mLoading = (SimpleDraweeView) findViewById(R.id.imgvLoading);

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
				.setUri(AppHelper.getResourceUri(mContext, R.drawable.getting_data_loading)).build();
		mLoading.setController(controller);
		
		mViewPagerAdapter = new VIPExpertStageAdapter(VIPExpertCourseActivity.this);
		mViewPager.setAdapter(mViewPagerAdapter);

		// The content stays hidden until onPostExecute has filled the pager.
		mLoading.setVisibility(View.VISIBLE);
		mLLContainer.setVisibility(View.GONE);
		new ExpertCourseLoadTask().execute();

	}

	private class ExpertCourseLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			// 从本地数据库读取各阶段的章节数据
			mStrPercentArrayList.clear();
			mCountArrayList.clear();
			for (int i = 1; i <= 5; i++) {
				String[] tempStrPercentArray = ExamResultDao.getChapterDonePercents(mContext, i, carType, kemuType);
				// 通过过程--该阶段通过率 章数
				mStrPercentArrayList.add(tempStrPercentArray);
				int[] tempCountArray = ExamResultDao.getChapterQuestionCounts(mContext, i, carType, kemuType);
				// 章--该阶段总章数 应做练习
				mCountArrayList.add(tempCountArray);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Set first, so onResume only merges again once the stage lists are filled.
			mBIsLoadFinished = true;
			int[] curResult = getFinalPhaseAndChapterData();
			updatePhaseLockInfoData(curResult[0], curResult[1]);
			updateView(curResult[0]);
			mLoading.setVisibility(View.GONE);
            mLLContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Needs the load to be finished, because the merge clamps against mCountArrayList, which
		// is empty before then.
		if (!mBIsFirstUpdateFromServer && mBIsLoadFinished) {
			int[] finalPhaseAndChapterData = getFinalPhaseAndChapterData();
			String userId = AccountManager.getInstance(mContext).getUserId();
			// Stores the merged position locally, so later merges start from at least this point
			// even if the server values are lower.
			UserPrefs.setVipPhase(mContext, userId, kemuType, carType, finalPhaseAndChapterData[0]);
			UserPrefs.setVipChapter(mContext, userId, kemuType, carType, finalPhaseAndChapterData[1]);
			updatePhaseLockInfoData(finalPhaseAndChapterData[0], finalPhaseAndChapterData[1]);
			// The merged index can equal the stage count (5), so it is capped at the last page, 4.
			mViewPager.setCurrentItem(Math.min(finalPhaseAndChapterData[0], 4));
			((VIPExpertStageAdapter) mViewPager.getAdapter()).addAll(mPhaseLockInfo);
		}
		mBIsFirstUpdateFromServer = false;
	}

}
