/*
 * After each answer check in practice mode, a wrong answer sets is_show_in_wrong and may show the
 * explanation, while a right one may clear that flag and auto-advance; either way the question is
 * then written to SQLite.
 */
package com.quameto.ui.fragment.exerices;

import com.quameto.dao.database.UserPrefs;

/**
 * 练习模式
 * 
 */
public class PraticeFragment extends QuestionBaseFragment {
    
    @Override
    protected void onCheckQuestion(String key) {
        super.onCheckQuestion(key);
        if (mQuestion.isWrong()) {
            //判断为错误题后、根据设置告诉单选多选是否要将试题展开
            if (mSettingModel.isShowExplain()) {
                showExplain();
            }
            mQuestion.is_show_in_wrong = true;
            mQuestion.upload_flag = 0;
            
        }else {
            if (UserPrefs.isExerciseMoveUserInfo(getActivity())) {
                // upload_flag is reset to 0 only when the flag actually changes from true to
                // false.
                if (mQuestion.is_show_in_wrong) {
                    mQuestion.upload_flag = 0;
                }
                mQuestion.is_show_in_wrong = false;
            }
            
            //判断是否设置自动切换下一题
            if (this.mSettingModel.isAutoNext()) {
                onGoNextScreen();
            }
        }
        updateSqliteQuestion();
    }
    
    @Override
    public void onSelectedQuestion() {
        if (mQuestion.explainshow) {
            showExplain();
        } else {
            hideExplain();
        }
    }
}
