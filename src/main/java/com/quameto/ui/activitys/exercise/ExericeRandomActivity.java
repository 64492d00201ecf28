package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;

import java.util.Collections;
import java.util.List;

/**
 * Random practice: the questions of sequential practice in a new random order on every visit.
 */
public class ExericeRandomActivity extends ExerciseActivity {

    @Override
    protected List<Question> getQuestionsFromSql() {
        List<Question> questions = super.getQuestionsFromSql();
        Collections.shuffle(questions);
        return questions;
    }

    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }
}
