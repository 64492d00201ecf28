package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * Practice of the wrong-question list: all of it (extra "mid" 0) or one chapter's part. A
 * question answered right leaves the list when the auto-remove setting is on.
 */
public class ExericesMyErrorActivity extends ExerciseActivity {

    int mid = 0;

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            mid = getIntent().getIntExtra("mid", 0);
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return mid == 0 ? ExamResultDao.getWrongQuestions(mContext, carType, kemuType)
                : ExamResultDao.getErrorQuestions(mContext, mid, carType, kemuType);
    }

    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
    }

    /** The whole list is grouped by chapter in the answer grid. */
    @Override
    public boolean isShowStickyHeader() {
        return mid == 0;
    }
}
