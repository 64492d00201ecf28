/*
 * Loads the collected questions of every chapter, or of the one chapter whose mid comes in the
 * intent. It always starts at the first question and keeps no progress.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * Practice of the collected questions: all of them (extra "mid" 0) or one chapter's.
 */
public class ExericesCollectionActivity extends ExerciseActivity {

    /**
     * 0 means all chapters, any other value is a chapter mid. ExericesMyErrorActivity reads it the
     * same way.
     */
    int mid = 0;

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            mid = getIntent().getIntExtra("mid", 0);
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        // A missing extra keeps mid at 0, so all collected questions are loaded.
        return mid == 0 ? ExamResultDao.getCollectQuestions(mContext, carType, kemuType)
                : ExamResultDao.getCollectQuestions(mContext, mid, carType, kemuType);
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
        // Chapter headers only help when questions from several chapters are mixed.
        return mid == 0;
    }
}
