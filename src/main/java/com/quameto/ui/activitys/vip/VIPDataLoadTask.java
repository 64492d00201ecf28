package com.quameto.ui.activitys.vip;

import android.os.AsyncTask;
import android.view.View;

/**
 * After the server sync: reads the course and exam figures off the UI thread, then shows them in
 * place of the loading animation.
 */
class VIPDataLoadTask extends AsyncTask<Void, Void, Void> {
    final VIPActivity activity;

    VIPDataLoadTask(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.getData();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mLoading.setVisibility(View.GONE);
        activity.mLLContainer.setVisibility(View.VISIBLE);
        activity.updateView();
    }
}
