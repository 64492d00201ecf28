/*
 * VIP practice by phase and chapter. The intent picks a zero-based phase and chapter, which the
 * question query and ExpertFragment use as 1-based ids. After each checked answer a
 * ChapterCheckTask decides whether to offer the next chapter. checkIsCurrentChapterFinished
 * compares the saved VIP progress in UserPrefs with the current chapter and falls back to the done
 * percentages in ExamResultDao.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.ExpertFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtils;

import java.util.List;

/**
 * 精英模式
 * 
 */
public class VIPPhaseExerciseActivity extends ExerciseActivity {
    /** 阶段从0开始计算*/
    int mPhaseStartFromZero = 0;
    /** 章节从0开始计算*/
    int mChapterStartFromZero = 0;
    /**
     * 是否需要检查当前章节是否做完了
     */
    boolean mNeedShowDialog = true;

    /**
     * 当前总的章节数,阶段不同,章节总数为不一样
     */
    private int mCurrentPhaseTotalChapter = 0;
    
    /**
     * getIndex returns this value, so the pager opens at its first question, and
     * saveQuestionIndexs stores nothing.
     */
    private int go_index = 0;

    @Override
	public boolean isShowStickyHeader() {
		return false;
	}

    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        ExpertFragment what = new ExpertFragment();
        // Fragment ids are 1-based, so phase 0, chapter 2 becomes phase 1, chapter 3.
        what.setPhase_id(mPhaseStartFromZero + 1);
        what.setChapter_id(mChapterStartFromZero + 1);
        return what;
    }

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
            mPhaseStartFromZero = getIntent().getIntExtra("vip_intent_phase", 0);
            mChapterStartFromZero = getIntent().getIntExtra("vip_intent_chapter", 0);
            // A phase outside 0 to 4 resets to 0, while the chapter index is taken as given.
            mCurrentPhaseTotalChapter = getIntent().getIntExtra("vip_current_phase_total_chapter", 1);
            if (mPhaseStartFromZero < 0 || mPhaseStartFromZero > 4) {
                mPhaseStartFromZero = 0;
            }
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        List<Question> list = ExamResultDao.getChapterQuestions(mContext, mPhaseStartFromZero + 1, mChapterStartFromZero + 1, carType, kemuType);
        // A chapter that is already finished when the questions load turns the dialog off.
        // ChapterCheckTask then offers the next chapter only when the chapter is finished during
        // this visit.
        if(checkIsCurrentChapterFinished()) {
            mNeedShowDialog = false;
        }
        return list;
    }

    @Override
    protected void onCheckLastQuestion(boolean isLast) {
        ToastUtils.show(mContext, mContext.getString(R.string.exper_vip_notfinshtoask));
    }

    @Override
    public void onCheckQuestion() {
        super.onCheckQuestion();
        // The check runs after the base class has handled the answer.
        new ChapterCheckTask(this).execute();
    }
    
    /**
     * 当前章节是否做完了?
     * @return true 表示做完了,不需要弹框
     */
    final boolean checkIsCurrentChapterFinished() {
        String userId = AccountManager.getInstance(mContext).getUserId();
        int phase = UserPrefs.getVipPhase(mContext, userId, kemuType, carType); 
        int chapter = UserPrefs.getVipChapter(mContext, userId, kemuType, carType); 
        // Saved progress beyond this chapter counts as finished without a database query. With
        // saved phase 1, chapter 0 and current phase 0, this returns true.
        if(phase > mPhaseStartFromZero){
            return true;
        } else if( phase == mPhaseStartFromZero) {
            if(chapter > mChapterStartFromZero) {
                return true;
            } else {
                //从数据库里面查询当前章节是不是做完了
                String[] percents =
                        ExamResultDao.getChapterDonePercents(mContext, mPhaseStartFromZero + 1, carType, kemuType);
                // The percents are per chapter of this phase and are indexed by the zero-based
                // chapter; only the exact string 100% counts as done. With {100%, 40%} and chapter
                // 1, this returns false.
                if(percents == null || percents.length == 0
                        || mChapterStartFromZero >= percents.length
                        || !"100%".equals(percents[mChapterStartFromZero])) {
                    return false;
                }
                
                return true;
            }
        } else {
            return false;
        }
    }
    
	@Override
	protected void setPaichuVisible() { }
}
