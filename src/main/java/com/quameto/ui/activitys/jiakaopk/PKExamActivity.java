/*
 * Runs one timed quiz match against an opponent fetched from the server. The flow is:
 * afterOnCreate builds the views and requests an opponent with getPKUser. initPK then loads up to
 * 10 questions, shows them in a PKFragment and plans the opponent's per-question scores. Each
 * answer goes through onCheckQuestion, which moves to the next question or finishes. finishExam
 * stops both timers and uploads the score, and showResult opens the result screen. The match
 * countdown, the opponent Timer and the upload dialog are shared fields, and close, finishExam and
 * onDestroy each cancel them.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.bean.api.ApiPKUserResult;
import com.quameto.bean.jiakaopk.PKUser;
import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.bean.jiakaopk.Score;
import com.quameto.util.AppHelper;
import com.quameto.advert.BannerManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.jiakaopk.PKFragment;
import com.quameto.ui.fragment.jiakaopk.PKFragmentListener;
import com.quameto.ui.views.BannerView;
import com.quameto.ui.views.PKEmotionView;
import com.quameto.ui.views.PKLinearLayout;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.PKRoundProgress;
import com.quameto.ui.views.RingDraweeView;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * PK赛主界面
 */
public class PKExamActivity extends BaseActivity implements View.OnClickListener,
        PKFragmentListener {

    /**
     * Match length in seconds; the countdown runs for TOTAL_TIME * 1000 ms and ticks every 1000
     * ms.
     */
    private static final int TOTAL_TIME = 90;

    private RingDraweeView mLeftImage;
    private RingDraweeView mRightImage;
    private TextView mLeftScoreView;
    private TextView mRightScoreView;
    /**
     * Shows the match countdown.
     */
    TextView mTimer;
    PKProgressBar mProgressBar; // 分数进度条

    private FrameLayout mFLBanner;
    private BannerView mInTimeBanner;
    LinearLayout frame_container;
    private CountDownTimer mCountTitleTimer;

    List<Question> mQuestions = new ArrayList<Question>();   // 答题
    PKFragment mPKFragment;    // 题目界面
    /**
     * Index of the current question in mQuestions; it reaches mQuestionCount when every question
     * is answered.
     */
    int mPosition;
    int mWinCount;
    /**
     * Seconds left on the countdown; onCheckQuestion subtracts it from TOTAL_TIME to get the
     * player's time used.
     */
    int mLeftTime;
    int mUseTime = 0;
    int mQuestionCount;

    private ProgressDialog mDialog;
    private Timer timer = null;
    private TimerTask timerTask = null;

   Score score;   // 本局得分

    /**
     * Player's score, raised by 10 for each right answer.
     */
    int mLeftCurrentScore = 0;

   int mRightCurrentScore = 0;

   int mMachinePosition ;
   int mMachineWinCount;
   /**
    * Opponent's planned milliseconds per question, from its total time divided by the question
    * count.
    */
   long mMachineUseTimePerQuestion;
    private int mMachineUseTime ;
   /**
    * One planned score per question for the opponent, built and shuffled in initPK.
    */
   List<Integer> mMachineScoreList = new ArrayList<Integer>();

   PKUser user;

   String muserid;

   int user_time;
    /*************************动画******************************/
   PKLinearLayout lineLayout;
   PKRoundProgress roundProgressBar;
    /**
     * Gate for the finishing animation: 0 while the match runs, set to 150 by close so that
     * setRount and onBackPressed do nothing afterwards.
     */
    int progress = 0;
    FrameLayout anim_container; // 资源动画容器
   PKEmotionView pkemotionview; // 表情动画

    /**
     * A Thread can be started only once; setRount starts it only while it is new.
     */
    Thread thread = new Thread(new MachineRunnable(this));

    public RelativeLayout rlBtnBack; // 返回按钮

    Handler handler = new ExamHandler(this);
    private int pkcount;

    @Override
    protected int getContentResId() {
        return R.layout.activity_common_pk;
    }

    @Override
    protected void afterOnCreate() {
        // Cached so that showResult can store one fewer remaining challenge.
        pkcount = UserPrefs.getPkCount(mContext);
        mLeftImage = (RingDraweeView) findViewById(R.id.pk_left_image);
        mRightImage = (RingDraweeView) findViewById(R.id.pk_right_image);
        mLeftScoreView = (TextView) findViewById(R.id.pk_left_score_view);
        mRightScoreView = (TextView) findViewById(R.id.pk_right_score_view);
        mTimer = (TextView) findViewById(R.id.pk_timer_view);
        mProgressBar = (PKProgressBar) findViewById(R.id.pk_progress_bar);

        frame_container = (LinearLayout) findViewById(R.id.layout_container);
        anim_container = (FrameLayout) findViewById(R.id.anim_container);

        rlBtnBack = (RelativeLayout) findViewById(R.id.pkexam_rl_btn_back);
        rlBtnBack.setOnClickListener(this);

        // The score bar starts without animation and is later moved only through updateProgress.
        mProgressBar.setIsAnim(false);
        mProgressBar.setPaintColor(R.color.pk_list_win_color);
        mProgressBar.setBackcolor(true);
        mProgressBar.setFromtype(0);
        /**********************动画*********************/

        lineLayout = (PKLinearLayout) findViewById(R.id.ll_layout);
        lineLayout.setDuation(300);

        roundProgressBar = (PKRoundProgress) findViewById(R.id.roundProgressBar);
        roundProgressBar.setMax(100);

        // Defaults to 0 when the extra is missing (matches left today, as the home page showed).
        leftcount = getIntent().getIntExtra("leftcount", 0);
        RelativeLayout emotion_container = (RelativeLayout) findViewById(R.id.emotion_container);
        pkemotionview = (PKEmotionView) findViewById(R.id.pkemotion_view);

        // mbottom is the screen height minus 340dp in pixels, which sets where the emotion
        // animation ends.
        int pxheight = mContext.getResources().getDisplayMetrics().heightPixels;

        int mbottom = pxheight - AppHelper.dpToPx(mContext, 340);

        pkemotionview.setmBottom(mbottom);
        pkemotionview.setAnim_container(emotion_container);


        // The opponent request runs before anything else; initPK needs its user to be set.
        getPKUser();

        initBanner();

    }

    /**
     * Must run after user is set, because every opponent field is read from it. If no questions
     * come back, the screen shows a toast and closes, and no timers or dialog are created.
     */
    final void initPK() {
        mLeftImage.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));
        String mimg = user.getMimg();
        if (mimg != null) {
            mRightImage.setImageURI(Uri.parse(mimg));
        }
        muserid = user.getMuserid() + "";

        // The timer is only created here; startTimer is what starts it.
        mCountTitleTimer = new ExamCountDownTimer(this, TOTAL_TIME * 1000, 1000);
        // A match has 10 questions (10 points each), chosen near the opponent's level.
        mQuestions = ExamResultDao.queryQuestions(this, carType, kemuType, 10, user.getMlevel());
        mQuestionCount = mQuestions.size();

        // An empty question list also keeps the divisions below from dividing by zero.
        if (mQuestionCount == 0) {
            ToastUtil.show(mContext, "获取题目列表出错");
            finish();
        } else {
            mPosition = 0;
            mPKFragment = new PKFragment();
            mPKFragment.setListener(this);
            mPKFragment.onQuestionSelected(true);
            mPKFragment.onReceiveData(mQuestions.get(mPosition));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.pk_fragment_container, mPKFragment);
            ft.show(mPKFragment);
            // The fragment is only committed while the activity is still alive; state loss is
            // allowed because this can run from a network callback.
            if (!isFinishing()) {
                ft.commitAllowingStateLoss();
            }

            // With musertime 60 and 10 questions, mMachineUseTime is 60000 ms and the per-question
            // time is 6000 ms. The division is on ints, so any remainder is dropped.
            mMachineUseTime = user.getMusertime() * 1000;
            mMachineUseTimePerQuestion = mMachineUseTime / mQuestionCount;
            // Opponent points per question: 100 / 10 = 10 for a full match.
            int score = 100 / mQuestionCount;

            int mwincount = user.getMwincount();
            // With mwincount 7 and 10 questions this gives seven 10s and three 0s. The shuffle
            // then scatters which of the opponent's answers score. If mwincount is at least the
            // count, every entry scores.
            for (int i = 0; i < mQuestionCount; i++) {
                mMachineScoreList.add(i < mwincount ? score : 0);
            }
            Collections.shuffle(mMachineScoreList);
            mMachinePosition = 0;
            mWinCount = 0;
            mMachineWinCount = 0;

            // The dialog is non-cancellable, so the player can't leave while the score uploads;
            // dismissDialog closes it.
            mDialog = new ProgressDialog(mContext);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("成绩上传中，请稍候……");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
    }

    private int leftcount;

    /**
     * Posts to gamepk/matchuser; the match continues in MatchUserCallback.
     */
    public void getPKUser() {
        BaseRequest request = new MatchUserRequest(this);
        request.setTailUrl("gamepk/matchuser");
        request.setMethod(1);
        ApiClient.getInstance(mContext).requestApi(request, ApiPKUserResult.class, new MatchUserCallback(this));
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    /**
     * 出答案动画
     */
    public void setRount() {
        // Runs once: the thread can start only once, and close sets progress to 150 so nothing
        // starts after closing.
        if (progress == 0 && thread.getState() == Thread.State.NEW) {
            // This start call is only reached while the thread is NEW, so it is never started
            // twice.
            thread.start();
            pkemotionview.setMachAnim(true);
        }
    }




    protected void initBanner() {
        mFLBanner = (FrameLayout) findViewById(R.id.pk_layout_banner);

        // The 56dp banner is added only when the account's points differ from 1; otherwise
        // mInTimeBanner stays null and the ad lifecycle calls are skipped.
        if(1!=AccountManager.getInstance(mContext).getUserPoints()){
        mInTimeBanner = new BannerView(this,true,100,640);
        FrameLayout.LayoutParams baseParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dipToPx(this, 56));
        mInTimeBanner.setLayoutParams(baseParam);
        mFLBanner.addView(mInTimeBanner);}
    }

    /**
     * 停止答题
     */
    final void finishExam() {
        if (mCountTitleTimer != null) {
            mCountTitleTimer.cancel();
        }

        stopTimer();
        saveScore();
    }


    private void saveScore() {

        // The dialog is not shown a second time, and is not shown on a closing activity.
        if (mDialog != null && !mDialog.isShowing() && !isFinishing()) {
            mDialog.show(); // 上传成绩
        }

        BaseRequest request = new SaveScoreRequest(this);
        request.setTailUrl("gamepk/savescore");
        request.setMethod(1);
        SaveScoreModel dataReqModel = new SaveScoreModel(this, this);
        dataReqModel.load(request, new SaveScoreCallback(this));
    }

    /**
     * 跳转至结果页
     */
    final void showResult(SaveScore savescore) {
        // One challenge is used up only once a result screen is reached.
        UserPrefs.setPkCount(mContext, pkcount - 1);
        Intent i = new Intent(mContext, PKResultActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("savescore", savescore);
        b.putSerializable("pkuser", user);
        b.putSerializable("score", score);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * 关闭对手定时器
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();  // 将原任务从队列中移除
            timerTask = null;
        }
    }

    final void dismissDialog() {
        // Checking isFinishing keeps dismiss from running on a window that is going away.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The ad refresh runs only when initBanner created a banner.
        if (mInTimeBanner != null) {
            BannerManager.getInstance().startUpdate();

            mInTimeBanner.resumeAd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInTimeBanner != null) {
            mInTimeBanner.pauseAd();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.pkexam_rl_btn_back:
            close();
            break;

        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Once close has set progress to 150, later back presses are ignored.
        if (progress == 0) {
            close();
        }
    }

    // 点击返回键|上一页
    public void close() {

        // Setting progress to 150 also blocks setRount from starting the animation thread after
        // leaving.
        progress = 150;
        if (mCountTitleTimer != null) {
            mCountTitleTimer.cancel();
        }
        stopTimer();
        finish();
    }

    @Override
    public void onCheckQuestion(boolean isright) {

        // A wrong answer leaves both scores and the bar unchanged.
        if (isright) {
            mWinCount++;
            mLeftCurrentScore += 10;
            updateProgress(1);
        }
        mPosition++;
        if (mPosition < mQuestionCount) {
            // Message 3 is sent after a 500 ms delay, so the answer stays visible before the next
            // question.
            handler.sendEmptyMessageDelayed(3, 500);
        } else {  // 答完
            // The player finishes first if their time used is less than the opponent's musertime;
            // then only a wait message is shown and no upload starts here.
            user_time = TOTAL_TIME - mLeftTime;

            if (user_time < user.getMusertime()) {
                ToastUtil.show(mContext, "等待对手做题完成");
            } else {
                finishExam();
            }
        }
    }

    /**
     * Example: 30 to 20 gives 30/50 = 0.6, so the bar is at 60. At 0 to 0 the ratio is NaN, and
     * the int cast turns that into 0. The local progress hides the animation field of the same
     * name.
     */
    final void updateProgress(int duration) {

        mLeftScoreView.setText(mLeftCurrentScore + "");
        mRightScoreView.setText(mRightCurrentScore + "");

        float per = (float) mLeftCurrentScore / (mLeftCurrentScore + mRightCurrentScore);
        int progress = (int) (per * 100);
        mProgressBar.setProgressWithDuration(progress, duration);
    }

    @Override
    protected void onDestroy() {

        // Everything the activity started is released before super.onDestroy, including a dialog
        // that might still be showing.
        if (mCountTitleTimer != null) {
            mCountTitleTimer.cancel();
        }
        stopTimer();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Starts the match countdown and replaces any earlier opponent task. ScoreTimerTask then runs
     * at once and every 100 ms.
     */
    public void startTimer() {

        mCountTitleTimer.start();
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = new Timer();
        timerTask = new ScoreTimerTask(this);

        if (timer != null && timerTask != null) {

            timer.schedule(timerTask, 0, 100);
        }
    }
}
