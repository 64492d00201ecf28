/*
 * Builds the VIP home screen: feature entries, a link to the validity page, share entries,
 * exercise progress, exam results and an estimated pass rate. afterOnCreate binds views and starts
 * a chapter fetch with a SyncResultCallback while the loading animation covers the content. On
 * each resume after the first, PassRateLoadTask runs getData on a background thread. getData reads
 * five stages of chapter data from ExamResultDao, merges the server position with the one stored
 * in UserPrefs, and fills the rate fields. updateView then draws those fields on the UI thread.
 */
package com.quameto.ui.activitys.vip;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.practice.ChapterRequest;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;
import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.views.RoundProgressBar;

import java.util.LinkedList;

public class VIPActivity extends BaseActivity{

    private TextView mTVCheckValidTime;

    private LinearLayout mLLVipExpertCourse;
    private LinearLayout mLLVipClassifyExercise;
    private LinearLayout mLLVipIntelligentExam;
    private LinearLayout mLLVipExpertDifficulty;

    private LinearLayout mLLShareWeixin;
    private LinearLayout mLLSharePengyouquan;
    private LinearLayout mLLShareQQ;
    private LinearLayout mLLShareQQZone;

    // 特色功能部分
    private ProgressBar mPBExercise;
    private TextView mTVExerciseProgress;

    private ProgressBar mPBExam;
    private TextView mTVExamAverScore;
    private TextView mTVExamFinishedTimes;

    private LinearLayout mLLPassRate;
    TextView mTVPassRate;
    RoundProgressBar mRPBPassRate;
    private ImageView mIVPassRateShape;
    private ImageView mIVCannotEvaluate;
    private ImageView mIVPassRateBg;

    /**
     * Results of getData, written on the background thread and read by updateView only after the
     * task finishes.
     */
    private float mEvaluatePassRate = 0.0f;
    private float mExerciseFinishedRate = 0.0f;
    private int mExamAverScore = 0;
    private int mExamPassedTimes = 0;


    /**
     * Chooses which of the two pass-rate layouts updateView shows; it keeps its old value when
     * getData matches neither of its branches.
     */
    private boolean mIsShowPassRate = false;
    private boolean mBIsFirstUpdateFromServer = true; // 首次 onResume 跳过，初始数据由 syncFromServer 加载
    /**
     * Both default to 0. The phase is treated as 1-based by getAdjustServerPhaseAndChapter, and
     * both values are forwarded unchanged to the expert course screen.
     */
    int mSyncCurrentPhaseId = 0;
    int mSyncCurrentChapterId = 0;
    SimpleDraweeView mLoading;
    LinearLayout mLLContainer;

    /**
     * One entry per stage 1 to 5, in stage order, rebuilt by each getData call. The first list
     * holds per-chapter question counts; the second holds chapter done percents, whose lengths
     * give each stage's chapter count.
     */
    private LinkedList<int[]> mCountArrayList = new LinkedList<int[]>();
    private LinkedList<String[]> mStrPercentArrayList = new LinkedList<String[]>();

    private void share(View view) {
        // Any share click without a connection only shows a toast and returns.
        if(!com.wuba.android.lib.network.NetworkUtils.isConnected(mContext)) {
            com.wuba.android.lib.commons.ToastUtil.show(mContext, R.string.not_network);
            return;
        }

        String weixinShareContent = getResources().getString(R.string.weixin_share_content_string);
        String qqShareContent2 = getResources().getString(R.string.qq_share_content_string2);
        String shareURL = AppHelper.buildApiUrl("vip/web/vipshare", mContext);
        String shareImgURL = "";
        int drawable = R.drawable.share_logo;
        switch (view.getId()) {
        case R.id.id_ll_share_weixin:
            ShareUtils.shareToWeChat(mContext, weixinShareContent, shareURL, qqShareContent2, drawable);
            break;
        case R.id.id_ll_share_pengyouquan:
            // This target gets both texts joined by a full-width comma as one message, with the
            // image URL argument in place of the second text.
            weixinShareContent = qqShareContent2 + "，" + weixinShareContent;
            ShareUtils.shareToWeChatCircle(mContext, weixinShareContent, shareURL, shareImgURL, drawable);
            break;
        case R.id.id_ll_share_qq:
            ShareUtils.shareToQQ(mContext, weixinShareContent, shareURL, qqShareContent2, drawable);
            break;
        case R.id.id_ll_share_qqzone:
            ShareUtils.shareToQZone(mContext, weixinShareContent, shareURL, qqShareContent2, drawable);
            break;

        default:
            break;
        }

    }

    private void syncFromServer() {
        // Hides the content behind the loading animation before the fetch; the result goes to a
        // SyncResultCallback holding this activity.
        mLoading.setVisibility(View.VISIBLE);
        mLLContainer.setVisibility(View.GONE);
        ChapterRequest.fetchChapter(mContext, 1, 0, carType, kemuType, new SyncResultCallback(VIPActivity.this));


    }

    /**
     * Turns the 1-based server phase into a stage index clamped to 0..mCountArrayList.size() and
     * leaves the chapter untouched. With five stages loaded, phase 0 gives 0, phase 3 gives 2, and
     * phase 9 gives 5, one past the last stage, which getData reads as all stages done. With the
     * lists still empty, every phase gives 0.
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
    protected void afterOnCreate() {
        // initView must run first, because syncFromServer uses mLoading and mLLContainer, which
        // are bound there.
        initView();
        syncFromServer();
    }

    private void initEvaluatePassRateView() {
        mIVPassRateBg = (ImageView) findViewById(R.id.id_iv_evaluate_passrate_bg);
        mIVCannotEvaluate = (ImageView) findViewById(R.id.id_iv_cannot_evaluate);

        mIVPassRateShape = (ImageView) findViewById(R.id.id_iv_evaluate_passrate_shape);
        mRPBPassRate = (RoundProgressBar) findViewById(R.id.id_rpb_evaluate_passrate_rpb);

        mLLPassRate = (LinearLayout) findViewById(R.id.id_ll_evaluate_passrate);
        mTVPassRate = (TextView) findViewById(R.id.id_tv_evaluate_passrate);

    }

    private void initView() {

        initEvaluatePassRateView();

        mLLContainer = (LinearLayout) findViewById(R.id.id_ll_common_content);
        mTVCheckValidTime = (TextView) findViewById(R.id.id_tv_check_valid_time);

        mPBExercise = (ProgressBar) findViewById(R.id.id_pb_exercise);
        mTVExerciseProgress = (TextView) findViewById(R.id.id_tv_exercise_progress);

        mLLVipExpertCourse = (LinearLayout) findViewById(R.id.id_ll_vip_expert_course);
        mLLVipClassifyExercise = (LinearLayout) findViewById(R.id.id_ll_vip_classify_exercise);

        mPBExam = (ProgressBar) findViewById(R.id.id_pb_test);
        mTVExamAverScore = (TextView) findViewById(R.id.id_tv_test_account_part1);
        mTVExamFinishedTimes = (TextView) findViewById(R.id.id_tv_test_account_part2);

        mLLVipIntelligentExam = (LinearLayout) findViewById(R.id.id_ll_vip_intelligent_exam);
        mLLVipExpertDifficulty = (LinearLayout) findViewById(R.id.id_ll_vip_expert_difficulty);

        mLLShareWeixin = (LinearLayout) findViewById(R.id.id_ll_share_weixin);
        mLLSharePengyouquan = (LinearLayout) findViewById(R.id.id_ll_share_pengyouquan);
        mLLShareQQ = (LinearLayout) findViewById(R.id.id_ll_share_qq);
        mLLShareQQZone = (LinearLayout) findViewById(R.id.id_ll_share_qqzone);

        mTVCheckValidTime.setOnClickListener(this);
        mLLVipExpertCourse.setOnClickListener(this);
        mLLVipClassifyExercise.setOnClickListener(this);
        mLLVipIntelligentExam.setOnClickListener(this);
        mLLVipExpertDifficulty.setOnClickListener(this);
        mLLShareWeixin.setOnClickListener(this);
        mLLSharePengyouquan.setOnClickListener(this);
        mLLShareQQ.setOnClickListener(this);
        mLLShareQQZone.setOnClickListener(this);
        mLoading = (SimpleDraweeView) findViewById(R.id.imgvLoading);

        // Plays the animated loading drawable through Fresco, starting as soon as it is loaded.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.getting_data_loading)).build();
        mLoading.setController(controller);

        // The content stays hidden until a load result is shown.
        mLLContainer.setVisibility(View.GONE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.exam_vip_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.id_tv_check_valid_time:
            startActivity(new Intent(this, VIPValidInfoActivity.class));
            break;
        case R.id.id_ll_vip_expert_course:
            // Each feature click logs its own statistics event before opening its screen.
            StatisticsManager.onEvent(mContext, "VIP_zhuanjiakecheng", false);
            Intent curIntent = new Intent(this, VIPExpertCourseActivity.class);
            // Passes the raw server values, not the adjusted index; the expert course screen
            // adjusts and merges them itself.
            curIntent.putExtra("vip_server_phase", mSyncCurrentPhaseId);
            curIntent.putExtra("vip_server_chapter", mSyncCurrentChapterId);
            startActivity(curIntent);
            break;
        case R.id.id_ll_vip_classify_exercise:
            StatisticsManager.onEvent(mContext, "VIP_fenlei", false);
            Intent intent = new Intent(this, ClassificationExerciseActivity.class);
            startActivity(intent);
            break;
        case R.id.id_ll_vip_intelligent_exam:
            StatisticsManager.onEvent(mContext, "VIP_zhineng", false);
            Intent curIntent2 = new Intent(this, ReadyToTestActivity.class);
            // Both test entries open ReadyToTestActivity and differ only in vip_test_type: 1 here
            // and 2 for the expert difficulty entry.
            curIntent2.putExtra("vip_test_type", 1);
            startActivity(curIntent2);
            break;
        case R.id.id_ll_vip_expert_difficulty:
            StatisticsManager.onEvent(mContext, "VIP_zhuanjiakaoshi", false);
            Intent curIntent3 = new Intent(this, ReadyToTestActivity.class);
            curIntent3.putExtra("vip_test_type", 2);
            startActivity(curIntent3);
            break;
        case R.id.id_ll_share_weixin:
        case R.id.id_ll_share_pengyouquan:
        case R.id.id_ll_share_qq:
        case R.id.id_ll_share_qqzone:
            // All four share entries go through share(), which branches on the same view id.
            share(v);
            break;

        default:
            break;
        }

        // Runs for every click, after this class's own handling.
        super.onClick(v);
    }

    /*
     * 读取本地数据库中各阶段的章节数据，计算练习进度与预估通过率
     * */
    final void getData() {
        // Clearing first keeps exactly one entry per stage, so list index j is stage j + 1.
        mStrPercentArrayList.clear();
        mCountArrayList.clear();

        int i = 0;
        int stageCount = 0;
        int finishedChapter = 0;
        for (i = 1; i <= 5; i++) {
            String[] tempStrPercentArray = ExamResultDao.getChapterDonePercents(mContext, i, carType, kemuType);
            // 通过过程--该阶段通过率 章数
            mStrPercentArrayList.add(tempStrPercentArray);
            int[] tempCountArray = ExamResultDao.getChapterQuestionCounts(mContext, i, carType, kemuType);
            // 章--该阶段总章数 应做练习
            mCountArrayList.add(tempCountArray);
            // Adds up the total chapter count over all five stages from the lengths of the percent
            // arrays.
            int mLen = tempStrPercentArray.length;
            stageCount = stageCount + mLen;
        }
        // Merged position as a 0-based stage index and a chapter.
        int[] curPhaseAndChapter = getFinalPhaseAndChapterData();
        // Counts every chapter in the stages before the current one as finished.
        for (int j = 0; j < curPhaseAndChapter[0]; j++) {
            finishedChapter += mStrPercentArrayList.get(j).length;
        }

        // Adds the current chapter unless the index is 5, which means every stage is complete.
        // Example: stage lengths 4, 5, 6, 5, 4 give 24 chapters; index 2 and chapter 3 give 4 + 5
        // + 3 = 12, so the rate is 50.
        finishedChapter = (curPhaseAndChapter[0] != 5) ? (finishedChapter + curPhaseAndChapter[1]) : finishedChapter;
        // The 100.0f makes this float division, so the rate keeps its fraction until updateView
        // truncates it.
        mExerciseFinishedRate = (finishedChapter * 100.0f / stageCount);

        mExamPassedTimes = ExamResultDao.getPassedExamCount(mContext, carType, kemuType);
        mExamAverScore = ExamResultDao.getAverageExamScore(mContext, carType, kemuType);

        // The estimate is hidden below 20 percent with fewer than two passed exams. A rate of
        // exactly 20 with fewer than two passes matches neither branch, so mIsShowPassRate and
        // mEvaluatePassRate keep whatever the last run set.
        if (mExerciseFinishedRate < 20.0f && mExamPassedTimes < 2) {
            mIsShowPassRate = false;
        } else if (mExerciseFinishedRate > 20.0f || mExamPassedTimes >= 2) {
            mIsShowPassRate = true;
            // The estimate is 50, plus 0.3 per percent of exercise, plus 2 per passed exam,
            // truncated to an int and capped at 100. Example: 60 percent and 3 passes give 50 + 18
            // + 6 = 74.
            mEvaluatePassRate = (int) (50 + mExerciseFinishedRate * 0.3 + (mExamPassedTimes * 2));
            if (mEvaluatePassRate >= 100.0f) {
                mEvaluatePassRate = 100.0f;
            }
        }

    }

    /**
     * Keeps the further-along position: the larger phase wins together with its own chapter, and
     * when the phases are equal the larger chapter wins. Example: server (2, 3) and local (1, 7)
     * give (2, 3); server (2, 3) and local (2, 5) give (2, 5).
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

    private int[] getFinalPhaseAndChapterData() {
        int[] curPhaseAndChapterFromServer = getAdjustServerPhaseAndChapter(mSyncCurrentPhaseId, mSyncCurrentChapterId);
        // The local position is stored per user and per kemuType and carType pair.
        String userId = AccountManager.getInstance(mContext).getUserId();
        int localPhase = UserPrefs.getVipPhase(mContext, userId, kemuType, carType);
        int localChapter = UserPrefs.getVipChapter(mContext, userId, kemuType, carType);
        return getPhaseAndChapterAfterCompare(curPhaseAndChapterFromServer[0], curPhaseAndChapterFromServer[1],
                localPhase, localChapter);
    }

    final void updateView() {
        // Bars and labels take the rates truncated to whole numbers.
        mPBExercise.setProgress((int) mExerciseFinishedRate);
        mTVExerciseProgress.setText(getResources().getString(R.string.vip_exercise_progress,
                (int) mExerciseFinishedRate));

        mPBExam.setProgress(mExamAverScore);
        mTVExamAverScore.setText(getResources().getString(R.string.vip_exam_percent, mExamAverScore));

        mTVExamFinishedTimes.setText(getResources().getString(R.string.test_account_part2, mExamPassedTimes));
        // The layout is switched before the animation starts, so the ring and text are visible
        // while they count up.
        if (mIsShowPassRate) {
            updateEvaluatePassRateVisibleState(CarModelHolder.CAN_EVALUATE);
            updateEvaluatePassRate();
        } else {
            updateEvaluatePassRateVisibleState(CarModelHolder.CANNOT_EVALUATE);
        }

    }

    private void updateEvaluatePassRate() {
        if (mEvaluatePassRate > 0.0f) {
            // Counts from 0 to the estimate over 1200 ms and writes each frame's value, truncated,
            // to both the text and the ring. The statistics event is sent only when the animation
            // ends.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, mEvaluatePassRate);
            animator.setTarget(mTVPassRate);
            animator.setDuration(1200).start();
            animator.addUpdateListener(new AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    mTVPassRate.setText((int) cVal + "%");
                    mRPBPassRate.setProgress((int) cVal);
                }
            });
            animator.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    StatisticsManager.onEvent(mContext, "personal_report_forecast_passrate", false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        } else {
            // An estimate of 0 or below is drawn at once as 0%, with no animation and no
            // statistics event.
            mTVPassRate.setText(0 + "%");
            mRPBPassRate.setProgress(0);
        }
    }

    private void updateEvaluatePassRateVisibleState(CarModelHolder holder) {
        // The two states are exact opposites: either the cannot-evaluate image shows alone, or the
        // background, shape, ring and percent row show without it.
        switch (holder) {
        case CANNOT_EVALUATE:
            mIVPassRateBg.setVisibility(View.GONE);
            mIVCannotEvaluate.setVisibility(View.VISIBLE);
            mIVPassRateShape.setVisibility(View.GONE);
            mRPBPassRate.setVisibility(View.GONE);
            mLLPassRate.setVisibility(View.GONE);
            break;
        case CAN_EVALUATE:
            mIVPassRateBg.setVisibility(View.VISIBLE);
            mIVCannotEvaluate.setVisibility(View.GONE);
            mIVPassRateShape.setVisibility(View.VISIBLE);
            mRPBPassRate.setVisibility(View.VISIBLE);
            mLLPassRate.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    private class PassRateLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // getData calls ExamResultDao and UserPrefs off the UI thread. updateView waits for
            // onPostExecute, which runs on the UI thread after getData returns.
            getData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            updateView();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped on the first resume. Clearing the flag afterwards makes every later resume, such
        // as a return from a launched screen, recompute and redraw.
        if (!mBIsFirstUpdateFromServer)
            new PassRateLoadTask().execute();
        mBIsFirstUpdateFromServer = false;
    }

}
