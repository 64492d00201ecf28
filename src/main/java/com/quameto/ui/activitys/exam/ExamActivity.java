/*
 * Runs a timed mock exam on top of QuestionBaseActivity. initViews loads totalCount and starts a
 * Timer that runs ExamTimerTask every second; sendMessage posts to ExamHandler, and updateTextView
 * shows totalCount minus the elapsed count and calls showResoult when they meet. The pause button,
 * onPause, onResume and the pause dialog all share the timer state: mTimer, mTimerTask,
 * isTimerPasue and mPauseDialogShow. onCheckQuestion tallies right and wrong answers and can offer
 * early failure through handExamFailed. showResoult scores every question, saves and submits the
 * result and opens ResultActivity, while finish asks first once any question has an answer.
 */
package com.quameto.ui.activitys.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quameto.App;
import com.quameto.R;
import com.quameto.util.AppHelper;
import com.quameto.util.StringUtils;
import com.quameto.util.TipPopupHelper;
import com.quameto.bean.Question;
import com.quameto.bean.QuestionList;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.practice.ScoreSubmitter;
import com.quameto.ui.activitys.exercise.QuestionBaseActivity;
import com.quameto.ui.fragment.exam.ExamFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.views.dialog.ConfirmDialog;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.DialogHelper;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 模拟考试.
 */
public class ExamActivity extends QuestionBaseActivity{
    // 记录错题分数
    private int wrongSorce = 0;
    // 记录错题数
    private int wrongCount = 0;
    // 记录正确题数
    private int rightCount = 0;

    /**
     * True while the pause ConfirmDialog is open; onResume then leaves the timer stopped, so the
     * countdown does not run behind the dialog.
     */
    private boolean mPauseDialogShow = false;
    /**
     * Set by pauseTimer and cleared by startTimer; the pause button and onResume read it to decide
     * whether to restart.
     */
    private boolean isTimerPasue = false;
    /**
     * Exam length from initScrore; the countdown shows totalCount minus count.
     */
    private int totalCount;
    private final int UPDATE_TEXTVIEW = 0;
    /**
     * Elapsed exam time. updateTextView reads it, showResoult saves and submits it, and stopTimer
     * resets it to 0. Package-private, so other classes in this package can reach it.
     */
    int count = 0;//时间
    private final boolean isPause = false;//标记
    private final int delay = 650;//延时
    private final int period = 650;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = new ExamHandler(this);

    /**
     * 返回按键重写.
     */
    @Override
    public void onBackPressed() {
        // Back goes through this class's finish, so an exam with answered questions asks before it
        // closes.
        finish();
    }

    /**
     * Posts a message with the given what code to mHandler and does nothing while the handler is
     * null; Message.obtain reuses a pooled Message.
     */
    final void sendMessage(int msgNumber) {
        if (mHandler != null) {
            Message msg = Message.obtain(mHandler, msgNumber);
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 初始化考试总时长.
     */
    private void initScrore() {
        // carType and kemuType must already be set, because the total time is looked up from both.
        totalCount = StringUtils.getExamTotalTime(carType, kemuType);
    }

    /** 计时器暂停 */
    private void pauseTimer() {
        // Cancels and drops both timer and task but keeps count, so a later startTimer continues
        // from the elapsed time; stopTimer, by contrast, also resets count.
        isTimerPasue = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 离开考试页去查看是否继续考试.
     * 
     * @param unDoNumOfQuestion
     *            已答题数
     */
    private void showExitDialog(final int unDoNumOfQuestion) {
        CustomDialog dialog = new CustomDialog(this);
        // Unanswered questions: with 100 questions of which 95 have answers, num is 5.
        int num = getQuestions().size() - unDoNumOfQuestion;
        // A fully answered exam gets a fixed message; otherwise the unanswered count is put into
        // the text.
        if (num == 0) {
            dialog.setMessage(R.string.exit_dialog_examing_info2);
        } else {
            dialog.setMessage(this.getString(R.string.exit_dialog_examing_info, num));
        }

        dialog.setRightButtonText(android.R.string.cancel);
        dialog.setLeftButtonText(android.R.string.ok);
        // The left (OK) button leaves through ExitExamClickListener, which is given the unanswered
        // count.
        dialog.setOnLeftClickListener(new ExitExamClickListener(this, num));
        dialog.show();
    }

    /**
     * 显示考试结果.
     */
    final void showResoult() {
        QuestionList questionList = new QuestionList();
        questionList.questions = getQuestions();
        // If getQuestions returns null, nothing is scored, saved or shown.
        if (questionList.questions != null) {
            // 对的题目个数
            int favs = 0;
            // 得分
            int score = 0;
            int undo = 0;
            for (int i = 0; i < getQuestions().size(); i++) {
                // A question scores when answerTrue equals my_answer. equals is called on
                // answerTrue, so a null my_answer never matches, but answerTrue itself must be
                // non-null.
                if (getQuestions().get(i).answerTrue.equals(getQuestions().get(i).my_answer)) {
                    score += getQuestions().get(i).score;
                    favs++;
                }
                if (TextUtils.isEmpty(getQuestions().get(i).my_answer)) {
                    undo++;
                }
            }
            String description;
            description = StringUtils.getExamDescription(this, score, carType);
            boolean baoguo = false;
            if (getIntent() != null) {
                // baoguo comes from the launching intent and is false when the extra is absent.
                baoguo=getIntent().getBooleanExtra("baoguo", false);
            }
            // Stores score, elapsed count, pass description, types, questions, right count,
            // subtitle and baoguo; the returned id is how the result screen finds this record.
            int examId = ExamResultDao.saveExamResult(mContext, score,//分数
                    count,//时间
                    description,//通过状态
                    carType,
                    kemuType,
                    getQuestions(),
                    favs,
                    getSubTitle(),
                    baoguo
                    );
            // The same score and elapsed count are also submitted as a one-element list, with
            // getVIPEXAMType as the exam type.
            ScoreSubmitter.submitScores(mContext, Collections.singletonList(ScoreSubmitter.buildScore(mContext,
                    score, count, getVIPEXAMType(), kemuType, carType)), 0, null);

            Intent intent = new Intent(this, ResultActivity.class);
            int PassState = getVIPEXAMType();
            intent.putExtra("vip_test_type", PassState);
            // Phase and chapter extras are copied from the launching intent only when the type is
            // 0.
            if (PassState == 0) {
                intent.putExtra("vip_intent_phase", getIntent().getIntExtra("vip_intent_phase", 0));
                intent.putExtra("vip_intent_chapter", getIntent().getIntExtra("vip_intent_chapter", 0));
            }
            intent.putExtra("examId", examId);
            ((App) getApplication()).setTabCount(score);
            ((App) getApplication()).setTabIndex(count);

            startActivity(intent);
            // super.finish bypasses this class's finish, which would otherwise show the exit
            // dialog for an exam that has answers.
            super.finish();
            // Replaces the default exit transition with two animation resources given by raw id.
            ExamActivity.this.overridePendingTransition(2130968600, 2130968605);
        }

    }

    /**
     * Leaves the exam without handing it in. Calls super.finish directly: this class's finish
     * would show the exit dialog again, because questions already have answers.
     */
    final void exitExam() {
        stopTimer();
        super.finish();
    }

    /** 开始计时 */
    private void startTimer() {
        isTimerPasue = false;
        // Any earlier timer and task are cancelled first so only one countdown runs. count is left
        // as it is, so a restart after pauseTimer resumes from the elapsed value.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        mTimer = new Timer();
        mTimerTask = new ExamTimerTask(this);

        if (mTimer != null && mTimerTask != null) {
            // First tick after one second, then one every second.
            mTimer.schedule(mTimerTask, 1000L, 1000L);
        }

    }

    /** 停止计时 */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Unlike pauseTimer, this resets the elapsed time.
        count = 0;
    }

    /** 更新时间的text */
    final void updateTextView() {
        // Remaining time: with totalCount 2700, count 100 shows 2600 formatted, and count 2700
        // gives 0, which hands the exam in through showResoult.
        int tmp = totalCount - count;
        if (tmp == 0) {
            showResoult();
        } else {
            String tring = StringUtils.formatCountdown(tmp);
            getTvUp()[0].setText(tring);
        }
    }

    /**
     * 提前交卷.
     */
    private boolean handInExam() {
        int size = 0;
        boolean result = false;
        for (int i = 0; i < getQuestions().size(); i++) {
            // A question counts as answered when my_answer is non-null.
            if (getQuestions().get(i).my_answer != null) {
                size++;
            }
        }
        // 全部答完，直接弹出结果，否则提示提前交卷
        if (size == getQuestions().size()) {
            showResoult();
            result = true;
        } else {
            // The exam stays open and false is returned; the confirm dialog decides what happens
            // next.
            handInDialog(size);
        }
        return result;
    }

    /**
     * 提前交卷.
     */
    @SuppressLint("NewApi")
    protected void handInDialog(final int answerCount) {
        // The dialog receives the unanswered count, and both listeners receive this activity to
        // act on the choice.
        DialogHelper.showConfirmDialog(this, getQuestions().size() - answerCount,
                new HandInConfirmListener(this), new HandInCancelListener(this));
    }

    @Override
    protected boolean modelShowHeader() {
        return true;
    }

    /**
     * view 变化.
     * 
     */
    @Override
    protected void updateUI() {
        super.updateUI();
        getTvUp()[0].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
                getRes(R.drawable.nav_time_img)), null, null);
        getTvUp()[2].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
                getRes(R.drawable.nav_jiaojuan_img)), null, null);
    }

    @Override
    protected int getModelType() {
        return 1;
    }

    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        return new ExamFragment();
    }


    @Override
    protected void initUpPanel() {
        super.initUpPanel();

        // 初始化倒计时
        String str = StringUtils.formatCountdown(totalCount);
        getTvUp()[0].setText(str);
        // Header slot 0 holds the countdown and slot 2 the hand-in button; setUpPanel manages slot
        // 1, the collect toggle.
        getTvUp()[2].setText("交卷");
        findViewById(R.id.exam_pause).setVisibility(View.VISIBLE);
        // Clicks on the pause button come back to this activity's onClick.
        findViewById(R.id.exam_pause).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // totalCount is loaded before the base setup, so it is already set if that setup draws the
        // countdown; the timer starts only after the views exist.
        initScrore();
        super.initViews();
        startTimer();
    }

    @Override
    protected boolean isNeedBottomPanel() {
        return true;
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    protected boolean isNeedHideSettingDialogNoUseItem() {
        return true;
    }

    @Override
    public void onPause() {
        // Leaving the screen stops the countdown but keeps count.
        pauseTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts only if the timer was paused and the pause dialog is closed; with the dialog
        // open, its continue button restarts the timer through onClick instead.
        if (!mPauseDialogShow) {
            if (isTimerPasue) {
                startTimer();
            }
        }
        super.onResume();
    }

    @Override
    public void finish() {
        // 看该用户是否有做题
        int undo = 0;
        // Counts questions with a non-null my_answer; if getQuestions is null the loop ends at
        // once and the screen simply closes.
        for (int i = 0; getQuestions() != null && i < getQuestions().size(); i++) {
            if (getQuestions().get(i).my_answer != null) {
                undo++;
            }
        }

        // Any answered question leads to the exit dialog instead of closing.
        if (undo > 0) {
            showExitDialog(undo);
        } else {
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_pause:
                // The pause button toggles: when already paused it resumes directly without a
                // dialog.
                if (isTimerPasue) {
                    startTimer();
                } else {
                    mPauseDialogShow = true;
                    pauseTimer();
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    // This activity is the dialog's click listener, so the dialog's buttons come
                    // back to onClick.
                    confirmDialog.setListener(ExamActivity.this);
                    confirmDialog.show();
                }
                break;

            case R.id.dialog_confirm:// 暂停对话框的继续
            case R.id.exam_alertgo:// 继续
                mPauseDialogShow = false;
                startTimer();
                break;

            case R.id.tv_collect_correction:// 交卷
            case R.id.tv_bt_somd_left:
                writeToStatistical("SimulateTestActivity_submit", false);
                handInExam();
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    public void onCheckQuestion() {
        super.onCheckQuestion();
        // Subject 1 uses the One key; every other kemuType uses the Four key.
        String reFangwenNum = kemuType == 1 ? "OneSimulateTestActivity_fangwenzongshu"
                : "FourSimulateTestActivity_fangwenzongshu ";
        writeToStatistical(reFangwenNum, false);

        // ////////检查对错输出分数/////////////////////////
        if (getCurQuestion().isWrong()) {
            // wrongSorce sums the point value of each wrong question, not the number of them.
            wrongSorce += getCurQuestion().score;
            wrongCount++;
            // Licence banks fail once the wrong-answer score exceeds 10. With 2-point questions, the
            // sixth wrong answer makes 12 and triggers it.
            if (!AppHelper.isAdvancedCarType(this) && wrongSorce > 10) {
                // 提前交卷
                handExamFailed(10);
            } else if (AppHelper.isAdvancedCarType(this)) {
                // Car types 4, 5, 7 and 8 may lose 20 points and type 6 (dangerous goods) may lose
                // 10. Any other car type keeps Integer.MAX_VALUE, so it can never fail early.
                int kouFen =Integer.MAX_VALUE ;
                switch (UserPrefs.getCarType(mContext)) {
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                        kouFen = 20;
                        break;
                    case 6:
                        kouFen = 10;
                        break;
                    default:
                        break;
                }

                if (wrongSorce > kouFen) {
                    handExamFailed(kouFen);
                }
            }

        } else {
            // Correct answers only raise rightCount; both branches end by updating the bottom
            // counters.
            rightCount++;
        }

        setBottomNumColorText(rightCount, wrongCount);
    }

    boolean mIsContinueExam = false;

    @SuppressLint("NewApi")
    public void handExamFailed(final int kouFen) {
        // Once mIsContinueExam is true, later failures show no dialog.
        if (mIsContinueExam) {
            return;
        }
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setTitle(R.string.exit_dialog_examfialed_info);
        dialog.setLeftButtonText(android.R.string.ok);
        dialog.setRightButtonText(R.string.exit_go_on_exam);

        if (kemuType == 4) {
            dialog.setMessage(this.getString(R.string.exit_dialog_examfialed_info_two, kouFen));
        } else {
            dialog.setMessage(this.getString(R.string.exit_dialog_examfialed_info_two, kouFen));
        }
        // Both buttons get the activity and the dialog; a dismiss is handled separately by
        // ExamFailedDismissListener.
        dialog.setOnRightClickListener(new ExamFailedContinueListener(this, dialog));
        dialog.setOnLeftClickListener(new ExamFailedConfirmListener(this, dialog));
        dialog.setOnDismissListener(new ExamFailedDismissListener(this));
        dialog.show();
    }


    @Override
    protected void setUpPanel(QuestionBaseFragment arg0, int arg1) {
        // Slot 1 shows the collect state of the current question: selected with red text when
        // collected, unselected with black text otherwise.
        if (getCurQuestion().collect) {
            getTvUp()[1].setSelected(true);
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.light_red)));
            getTvUp()[1].setText(getResources().getString(R.string.quesbase_collect_red));

        } else {
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.light_black)));
            getTvUp()[1].setSelected(false);
            getTvUp()[1].setText(getResources().getString(R.string.quesbase_collect));

        }

        // The index is 1-based: pager item 0 is question 1.
        setBottomCurrentQuestionIndex(getmQuestionPager().getCurrentItem() + 1, getQuestions()
                .size());

    }

    private void setBottomCurrentQuestionIndex(int currentItem, int size) {
    }

    @Override
    protected String getPageName() {
        return "SimulateTestActivity";
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getExamQuestions(mContext, carType, kemuType);
    }

    /* 交卷完成，进入结果页面所发送的参数值 */
    protected int getVIPEXAMType() {
        // Gives 3 for an exam started with the baoguo extra and -1 otherwise, including when there
        // is no intent.
        if (getIntent() != null) {
            boolean isBaoguo = getIntent().getBooleanExtra("baoguo", false);
            if (isBaoguo) {
                return 3;
            }
        }
        return -1;
    }

    @Override
    protected void initFeature() {
        super.initFeature();
        // The pause tip appears once, because the flag is cleared right after the first showing.
        if (UserPrefs.isUserFirstShowPauseTips(mContext)) {
            TipPopupHelper.getInstance(this).show(this,
                    findViewById(R.id.exam_pause), R.drawable.guide_right, 0, 0, 2);
            UserPrefs.setShowPauseTips(mContext, false);
        }

    }

}
