/*
 * Result callback for the chapter fetch started by ChapterNextClickListener. It logs the outcome
 * and closes the VIP exercise activity.
 */
package com.quameto.ui.activitys.exercise;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.dao.database.practice.ChapterPhrase;
import com.quameto.dao.database.practice.ChapterResponse;
import com.quameto.net.ResultCallback;

class ExerciseSyncCallback implements ResultCallback<ChapterResponse> {
    final ChapterNextClickListener parent;

    ExerciseSyncCallback(ChapterNextClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("marcus", " exercise sync fail");
        // A failed fetch still closes the activity.
        parent.task.activity.finish();
    }

    @Override
    public void onSuccess(ChapterResponse t) {
        Log.i("marcus", " exercise sync ok");
        // A null response or a null result returns early and leaves the activity open.
        if(null == t || t.getResult() == null) {
            return;
        }
        ChapterPhrase phrase = t.getResult();
        parent.task.activity.finish();
    }
    
}
