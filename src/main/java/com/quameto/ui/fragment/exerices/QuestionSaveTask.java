/*
 * Runnable that saves the fragment's current question through ExamResultDao, tagged with the car
 * and kemu types read from UserPrefs.
 */
package com.quameto.ui.fragment.exerices;

import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;

class QuestionSaveTask implements Runnable {
    final QuestionBaseFragment fragment;

    QuestionSaveTask(QuestionBaseFragment questionbasefragment)
    {
        super();
        fragment = questionbasefragment;
    }

    public void run()
    {
        try
        {
            ExamResultDao.saveQuestion(fragment.mContext, fragment.mQuestion, UserPrefs.getCarType(fragment.mContext), UserPrefs.getKemuType(fragment.mContext));
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
