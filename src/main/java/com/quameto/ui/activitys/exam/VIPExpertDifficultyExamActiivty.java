package com.quameto.ui.activitys.exam;

import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;

import java.util.List;

/**
 * The VIP expert exam (专家级难度考试): a full exam of the hardest questions.
 */
public class VIPExpertDifficultyExamActiivty extends ExamActivity {

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getHardExamQuestions(mContext, carType, kemuType);
    }

    @Override
    protected int getVIPEXAMType() {
        return 2;
    }

    @Override
    protected String getPageName() {
        return "VIPExpertDifficultyExamActiivty";
    }
}
