/*
 * Knowledge-point practice screen built on ExerciseActivity. Its questions are the ones
 * ExamResultDao returns for the question mark passed in the intent. It opens at go_index, which
 * starts at 0, saves no position and shows no sticky header.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.wuba.android.lib.commons.ToastUtils;

import java.util.List;

/**
 * 知识点练习
 * 
 */
public class VIPKnowledgeExerciseActivity extends ExerciseActivity {
    /**
     * 起始标号,始终从0开始
     */
    int go_index = 0;
    /**
     * 知识点索引号
     */
    private String mStrQuestionMark = "";

    @Override
	public boolean isShowStickyHeader() {
		return false;
	}
    
    /**
     * No-op, so the position the user reaches is not saved.
     */
    @Override
    protected void saveQuestionIndexs(int index) {
        return;
    }

    @Override
    protected int getIndex() {
        return go_index;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // A missing extra yields null, which is passed to getQuestionsByMark as it is.
            mStrQuestionMark = getIntent().getStringExtra("intent_vip_question_mark");
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getQuestionsByMark(this, mStrQuestionMark, carType, kemuType);
    }

    /**
     * Shows the same toast whatever isLast is.
     */
    @Override
    protected void onCheckLastQuestion(boolean isLast) {
        ToastUtils.show(mContext, mContext.getString(R.string.exper_vip_notfinshtoask));
    }

	@Override
	protected void setPaichuVisible() {
	}
}
