/*
 * Handles the next-chapter click from the chapter dialog. It advances the activity's chapter index
 * and stores the VIP phase and chapter only when that moves the saved progress forward. It then
 * fetches the chapter data, and the fetch callback closes the activity.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.practice.ChapterRequest;
import com.quameto.ui.views.dialog.ViewClickCallback;
import com.quameto.account.AccountManager;

class ChapterNextClickListener implements ViewClickCallback {
    final ChapterCheckTask task;

    ChapterNextClickListener(ChapterCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The index is incremented before the comparison, so the check below tests the chapter
        // after the one just finished.
        task.activity.mChapterStartFromZero += 1;
        String userId = AccountManager.getInstance(task.activity.mContext).getUserId();
        int phase = UserPrefs.getVipPhase(task.activity.mContext, userId, task.activity.kemuType,
                task.activity.carType);
        int chapter =
                UserPrefs.getVipChapter(task.activity.mContext, userId, task.activity.kemuType,
                        task.activity.carType);
        
        // Saved progress never moves backwards. With saved phase 1, chapter 3 and current phase 1,
        // new chapter 3, nothing is written or fetched, and the activity stays open.
        if(phase > task.activity.mPhaseStartFromZero) {
            // 当前阶段大于要做的阶段,进度已超过,不做更新
            return;
        } else if( phase == task.activity.mPhaseStartFromZero) {
            if(chapter >= task.activity.mChapterStartFromZero) {
                // 同上
                return;
            } 
        }

        UserPrefs.setVipPhase(task.activity.mContext, userId, task.activity.kemuType, task.activity.carType,
                task.activity.mPhaseStartFromZero);
        UserPrefs.setVipChapter(task.activity.mContext,userId,
                task.activity.kemuType,
                task.activity.carType,
                task.activity.mChapterStartFromZero);
        
        ChapterRequest.fetchChapter(task.activity.mContext, task.activity.mPhaseStartFromZero + 1,
                task.activity.mChapterStartFromZero,
                task.activity.carType, task.activity.kemuType, new ExerciseSyncCallback(this));
    }
}
