package com.quameto.ui.activitys.exam;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * The VIP smart exam (智能模考): a full exam built around the user's own wrong questions.
 */
public class VIPIntelligentMoniExamActivity extends ExamActivity {

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getSmartExamQuestions(mContext, carType, kemuType);
    }

    @Override
    protected int getVIPEXAMType() {
        return 1;
    }

    @Override
    protected String getPageName() {
        return "VIPIntelligentMoniExamActivity";
    }
}
