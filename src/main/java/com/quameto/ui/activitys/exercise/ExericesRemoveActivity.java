/*
 * Practises the questions that ExamResultDao reports as removed, reusing ExerciseActivity. It
 * always starts at index 0 and never stores a position. The top panel hides slot 1 and relabels
 * slot 4 as a restore action with its own icon.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

import java.util.List;

public class ExericesRemoveActivity extends ExerciseActivity {

    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        // A mid of 0, which is also the value when the extra is missing, loads all removed
        // questions; any other value narrows them by mid.
        int mid = getIntent().getIntExtra("mid", 0);
        List<Question> list =
                mid == 0 ? ExamResultDao.getRemovedQuestions(mContext, carType, kemuType) : ExamResultDao
                        .getRemovedQuestions(mContext, mid, carType, kemuType);
        return list;
    }

    @Override
    protected void initUpPanel() {
        super.initUpPanel();
        getTvUp()[1].setVisibility(View.GONE);
        getTvUp()[4].setText("恢复本题");
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            super.onClick(v);
            break;
        // The left top button and "恢复本题" put the current question back into practice.
        case R.id.tv_top_left:
        case R.id.tv_paichu:
            doDelete();
            break;
        }
    }

    @Override
    protected void saveQuestionIndexs(int index) {
    }

    /**
     * Only the position counter is updated here; unlike the parent, collection state is not shown
     * and nothing is saved.
     */
    @Override
    protected void setUpPanel(QuestionBaseFragment fragment, int position) {
        getTvUp()[0].setText((getmQuestionPager().getCurrentItem() + 1) + "/" + getQuestions().size());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        getTvUp()[4].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.ic_top_btn_restore)), null,
                null);

    }
}
