/*
 * Practises a chosen question set. specialtype 0 loads the questions for the special title passed
 * as specialtitle, 1 the wrong questions and 2 the collected ones. Any other value falls back to
 * ExerciseActivity's list. The resume position is stored per set, keyed by the special title or by
 * the wrong or collect title string.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;

import java.util.List;

public class ExericesSpecialActivity extends ExerciseActivity {

    int specialType = 0;
    String specialTitle = null;

    @Override
    protected int getIndex() {
        switch (specialType) {
        case 0:
            return UserPrefs.getSpecialIndex(mContext, carType, kemuType, specialTitle);
        case 1:
            return UserPrefs.getSpecialIndex(this, carType, kemuType, getString(R.string.title_wrong));
        case 2:
            return UserPrefs.getSpecialIndex(this, carType, kemuType, getString(R.string.title_collect));
        default:
            return super.getIndex();
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        // These fields are assigned only here, and getIndex and saveQuestionIndexs read them;
        // until this runs they hold 0 and null.
        specialType = getIntent().getIntExtra("specialtype", 0);
        specialTitle = getIntent().getStringExtra("specialtitle");
        switch (specialType) {
        case 0:
            return ExamResultDao.getQuestionsBySpecialTitle(mContext, specialTitle, carType, kemuType);
        case 1:
            return ExamResultDao.getWrongQuestions(mContext, carType, kemuType);
        case 2:
            return ExamResultDao.getCollectQuestions(mContext, carType, kemuType);

        default:
            return super.getQuestionsFromSql();
        }
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
     // 记住上一次答题位置
        switch (specialType) {
            case 0:
                UserPrefs.setSpecialIndex(mContext, carType, kemuType, specialTitle, index);
                break;
            case 1:
                UserPrefs.setSpecialIndex(mContext, carType, kemuType, getString(R.string.title_wrong), index);
                break;
            case 2:
                UserPrefs.setSpecialIndex(mContext, carType, kemuType, getString(R.string.title_collect), index);
                break;

            // Other types save nothing, although getIndex reads the parent's chapter order index
            // for them.
            default:
                break;
            }

    }
}
