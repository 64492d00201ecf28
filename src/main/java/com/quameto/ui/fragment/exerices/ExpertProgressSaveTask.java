/*
 * Runnable that stores the expert fragment's phase_id, chapter_id and current question id, with
 * the car and kemu types read from UserPrefs, through ExamResultDao.
 */
package com.quameto.ui.fragment.exerices;

import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;

class ExpertProgressSaveTask implements Runnable {
    final ExpertFragment fragment;

    ExpertProgressSaveTask(ExpertFragment expertfragment)
    {
        super();
        fragment = expertfragment;
    }

    public void run()
    {
        try
        {
            ExamResultDao.saveExpertProgress(fragment.mContext, fragment.phase_id, fragment.chapter_id, fragment.mQuestion.id, UserPrefs.getCarType(fragment.mContext), UserPrefs.getKemuType(fragment.mContext));
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
