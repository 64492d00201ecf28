package com.quameto.ui.activitys.exam;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * The phase test of the VIP course (extras vip_intent_phase and vip_intent_chapter, from 0): an
 * exam over every question of the phase. Passing it opens the next phase on the result page.
 */
public class VIPPhaseExamActivity extends ExamActivity {

    int mPhaseStartFromZero = 0;

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            mPhaseStartFromZero = getIntent().getIntExtra("vip_intent_phase", 0);
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getPhaseExamQuestions(mContext, mPhaseStartFromZero + 1, carType, kemuType);
    }

    @Override
    protected int getVIPEXAMType() {
        return 0;
    }

    @Override
    protected String getPageName() {
        return "VIPPhaseExamActivity";
    }
}
