/*
 * Extends the shared question screen for mock exams and overrides only the answer-check step. The
 * base check runs first, so the wrong state is read after it and then stored.
 */
package com.quameto.ui.fragment.exam;

import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

/**
 * 模拟考试
 */
public class ExamFragment extends QuestionBaseFragment {

    /**
     * 判题后记录是否为错题，进入下一题并更新数据库
     */
    @Override
    protected void onCheckQuestion(String actual) {
        super.onCheckQuestion(actual);
        mQuestion.is_show_in_wrong = mQuestion.isWrong();
        onGoNextScreen();
        updateSqliteQuestion();
    }

}
