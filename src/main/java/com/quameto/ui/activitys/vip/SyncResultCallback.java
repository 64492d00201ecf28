/*
 * Handles the server reply that holds the user's current phase and chapter. When the reply has a
 * phrase, its ids are copied onto the activity. Every path (network error, empty reply or success)
 * starts a VIPDataLoadTask, so local loading goes ahead whether or not the sync worked.
 */
package com.quameto.ui.activitys.vip;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.dao.database.practice.ChapterPhrase;
import com.quameto.dao.database.practice.ChapterResponse;
import com.quameto.net.ResultCallback;

class SyncResultCallback implements ResultCallback<ChapterResponse> {

    final VIPActivity activity;

    SyncResultCallback(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError errorMessage) {
        Log.i("jordan", "sync from server fail");
        new VIPDataLoadTask(this.activity).execute();
    }

    @Override
    public void onSuccess(ChapterResponse result) {
        ChapterPhrase phrase = result != null ? result.getResult() : null;
        if (phrase != null) {
            // The ids are stored before the load task starts; on the other paths the activity's
            // previous values are left unchanged.
            activity.mSyncCurrentPhaseId = phrase.phraseid;
            activity.mSyncCurrentChapterId = phrase.chapterid;
            new VIPDataLoadTask(this.activity).execute();
            Log.i("jordan", "sync from server ok");
        } else {
            Log.i("jordan", "sync from server fail");
            new VIPDataLoadTask(this.activity).execute();
        }
    }

}
