package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;

import java.util.List;

/**
 * Practice of one chapter (extra "cid", the chapter's mid). The position reached is kept per
 * chapter, so the chapter resumes where it was left.
 */
public class ExerciseChapterActivity extends ExerciseActivity {

    int chapterId = 0;

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            chapterId = getIntent().getIntExtra("cid", 0);
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getChapterQuestionsByMid(mContext, chapterId, carType, kemuType);
    }

    @Override
    protected int getIndex() {
        int index = UserPrefs.getChapterProgress(mContext, carType, kemuType, chapterId);
        return getQuestions() != null && index < getQuestions().size() ? index : 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
        UserPrefs.setChapterProgress(mContext, carType, kemuType, chapterId, index);
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }
}
