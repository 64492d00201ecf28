package com.quameto.ui.activitys.exercise;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.BeitiFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

/**
 * Memorising mode (背题): the questions of sequential practice shown already answered right, with
 * the explanation as the settings say. Nothing is recorded; the position is kept on its own.
 */
public class ExerciseBeitiActivity extends ExerciseActivity {

    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        return new BeitiFragment();
    }

    /** The answer grid shows positions only, no right/wrong counts. */
    @Override
    protected int getModelType() {
        return 4;
    }

    @Override
    protected int getIndex() {
        int index = UserPrefs.getBeitiIndex(mContext, carType, kemuType);
        return getQuestions() != null && index < getQuestions().size() ? index : 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
        UserPrefs.setBeitiProgress(mContext, carType, kemuType, index);
    }

    @Override
    protected void setPaichuVisible() {
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "ExerciseBeitiActivity";
    }
}
