/*
 * Shows the questions of a finished exam for review, either only the wrongly answered ones or all
 * of them. getQuestionsFromSql loads both lists for the exam id in the intent and saves the
 * error-only choice in UserPrefs. onQuestionsFromSqlFinished then enters look mode and counts
 * right and wrong answers. getQuestions picks a list from mIsErrorOnly, which onModelSelected
 * rereads from UserPrefs on a negative model before refreshing the pager.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exercise.QuestionBaseActivity;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.fragment.exerices.ReviewFragment;

import java.util.List;

public class ExamReviewActivity extends QuestionBaseActivity {


    /**
     * Both lists are filled by getQuestionsFromSql, and getQuestions returns one of them, so
     * neither holds data before loading.
     */
    List<Question> mErrorQuestion = null;
    List<Question> mQuestions = null;
    /**
     * Starts true, so the review shows only wrong answers unless the exam has none.
     */
    boolean mIsErrorOnly = true;
    private boolean mIsErrorOnly1;

    @Override
    protected String getPageName() {
        return "ExamReviewActivity";
    }

    @Override
    protected int getModelType() {
        return 2;
    }

    @Override
    protected boolean modelShowHeader() {
        return true;
    }

    @Override
    protected void initUpPanel() {
        super.initUpPanel();
        // Slot 0 becomes the retake button handled as tv_num_exce in onClick, slot 3 the
        // wrong-question switch, and slot 2 is hidden.
        getTvUp()[0].setText("重考");
        getTvUp()[3].setText(getResources().getString(R.string.wrong_question));

        getTvUp()[2].setVisibility(View.GONE);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // Puts icons above the text of the retake and wrong-question buttons, resolved through
        // getRes.
        getTvUp()[0].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.live_head_icon)), null, null);
        getTvUp()[3].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.live_share_icon)), null, null);

    }


    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        return new ReviewFragment();
    }

    @Override
    protected String getSubTitle() {
        return "试题回顾";
    }


    @Override
    protected List<Question> getQuestionsFromSql() {
        // Defaults to 0 when the intent carries no examId.
        int id = getIntent().getIntExtra("examId", 0);

        mErrorQuestion = ExamResultDao.getExamErrorQuestions(mContext, id, carType, kemuType);
        mQuestions = ExamResultDao.getExamQuestions(mContext, id, carType, kemuType);

        // When the exam has no wrong answers, the review falls back to all questions and saves
        // that choice; otherwise error-only is saved as true.
        if (mIsErrorOnly && mErrorQuestion == null || mErrorQuestion.size() <= 0) {
            mIsErrorOnly = false;
            UserPrefs.setOnlyErrorQuestions(mContext, false);
        } else {
            mIsErrorOnly1 = true;
            UserPrefs.setOnlyErrorQuestions(mContext, true);
        }

        // Always returns the full list; the list actually shown is chosen later by getQuestions.
        return mQuestions;
    }

    @Override
    protected boolean isNeedHideSettingDialogNoUseItem() {
        return true;
    }

    /**
     * * 获取题目（仅错题或全部题目）
     */
    @Override
    public List<Question> getQuestions() {
        return mIsErrorOnly ? mErrorQuestion : mQuestions;
    }

    @Override
    protected void onQuestionsFromSqlFinished() {
        // Runs once the lists are loaded, so the counts below see the chosen list.
        lookModel();
        setRightWrongQuestionNumInfo();
    }

    // 答对，答错提示信息
    private void setRightWrongQuestionNumInfo() {
        // Index 0 counts right answers, index 1 wrong ones.
        int[] list = new int[]{0, 0};
        if (getQuestions() != null && getQuestions().size() > 0) {
            for (Question value : getQuestions()) {
                // Unanswered questions count as neither: answers A (key A), B (key C) and none
                // give 1 right and 1 wrong.
                if (value.my_answer != null) {
                    if (value.my_answer.equals(value.answerTrue)) {
                        list[0]++;
                    } else {
                        list[1]++;
                    }
                }
            }
            // With an empty list the bottom counts are left unchanged.
            setBottomNumColorText(list[0], list[1]);
        }
    }

    @Override
    protected boolean isNeedBottomPanel() {
        return true;
    }

    @Override
    public void onModelSelected(int model) {
        if (model < 0) {
            // A negative model means the error-only setting changed, so the flag is reread and the
            // adapter refreshed to draw its pages from the other list.
            mIsErrorOnly = UserPrefs.isOnlyErrorQuestions(mContext);
            getmQuestionPager().getAdapter().notifyDataSetChanged();
        } else {
            super.onModelSelected(model);
        }
    }

    @Override
    protected void setUpPanel(QuestionBaseFragment view, int position) {
        // An already collected question shows the un-collect label, selected and in the branch
        // color.
        if (getCurQuestion().collect) {
            getTvUp()[1].setSelected(true);
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.branch)));
            getTvUp()[1].setText(getResources().getString(R.string.un_collect));
        } else {
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.btn_right_color)));
            getTvUp()[1].setSelected(false);
            getTvUp()[1].setText(getResources().getString(R.string.collect));
        }
        // The pager position is zero-based, so 1 is added; the total comes from the list currently
        // shown.
        setBottomCurrentQuestionIndex(getmQuestionPager().getCurrentItem() + 1, getQuestions().size());
    }

    private void setBottomCurrentQuestionIndex(int index, int totalQuestionSize) {
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retake and the bottom button both log the event, open ReadyToTestActivity with
            // activities above it cleared, and close this review.
            case R.id.tv_num_exce:// 重考
            case R.id.tv_bottom_button: {
                writeToStatistical("SimulateTestActivity_submit", false);
                Intent intent = new Intent(mContext, ReadyToTestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            break;
            default:
                super.onClick(v);
                break;
        }
    }

}
