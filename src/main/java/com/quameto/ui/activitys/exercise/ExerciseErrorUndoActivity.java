/*
 * Picks one saved question set from the intent's "type" extra and always starts it at the first
 * question. No position is saved, so each visit starts over.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * Practice of the wrong questions (extra "type" 0) or of the questions never answered (type 1).
 */
public class ExerciseErrorUndoActivity extends ExerciseActivity {

    int type = 0;

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // getQuestionsFromSql depends on type, so this must run before the questions are
            // loaded.
            type = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        // Any type other than 1 gives the wrong questions, including a missing extra, which reads
        // as 0.
        return type == 1 ? ExamResultDao.getUndoneQuestions(mContext, carType, kemuType)
                : ExamResultDao.getWrongQuestions(mContext, carType, kemuType);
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
        return true;
    }
}
