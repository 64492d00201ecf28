package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * Practice of the wrong-question list: all of it (extra "mid" 0, grouped by chapter in the answer
 * grid) or one chapter's part. A question answered right leaves the list when the auto-remove
 * setting is on.
 */
public class ExericesMyErrorActivity extends ExericesCollectionActivity {

    @Override
    protected List<Question> getQuestionsFromSql() {
        return mid == 0 ? ExamResultDao.getWrongQuestions(mContext, carType, kemuType)
                : ExamResultDao.getErrorQuestions(mContext, mid, carType, kemuType);
    }
}
