/*
 * Checks in the background whether the current VIP chapter is finished; it is started from
 * VIPPhaseExerciseActivity.onCheckQuestion. On the UI thread it may then show a CitySelectDialog
 * whose click listener moves progress to the next chapter.
 */
package com.quameto.ui.activitys.exercise;

import android.os.AsyncTask;

import com.quameto.ui.views.dialog.CitySelectDialog;

class ChapterCheckTask extends AsyncTask<Void, Void, Boolean> {
    final VIPPhaseExerciseActivity activity;

    ChapterCheckTask(VIPPhaseExerciseActivity activity) {
        this.activity = activity;
    }

    protected Boolean checkChapterInBackground(final Void... params) {
        return activity.checkIsCurrentChapterFinished();
    }

    protected void onChapterChecked(Boolean finished) {
        // The dialog appears only while mNeedShowDialog is still true and
        // checkIsCurrentChapterFinished, called again here on the UI thread, returns true.
        if (activity.mNeedShowDialog && activity.checkIsCurrentChapterFinished()) {
            CitySelectDialog dialog =
                    new CitySelectDialog(activity.mContext,
                            activity.mChapterStartFromZero);
            dialog.setListener(new ChapterNextClickListener(this));
            dialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkChapterInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean finished) {
        onChapterChecked(finished);
    }

    @Override
    protected void onPreExecute() {
    }
}
