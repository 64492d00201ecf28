/*
 * Loads the exam progress reply into SaiboExamProgressActivity. It stores the result, fills the
 * fields, binds the ksxq list to an adapter with an item click listener, and then shows the
 * content. Either error switches the activity to its error view.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiSaiboExamProgressAll;
import com.quameto.ui.adatpers.ExamDetailAdapter;
import com.quameto.util.data.DataCallback;

class SaiboExamProgressListener implements DataCallback {
    final SaiboExamProgressActivity activity;

    SaiboExamProgressListener(SaiboExamProgressActivity activity) {
        this.activity = activity;
    }

    public void handleExamProgress(ApiSaiboExamProgressAll examProgress) {
        // mProgress must be set before setData runs and before the adapter reads ksxq from it.
        activity.mProgress = examProgress.result;
        activity.setData();
        activity.adapter = new ExamDetailAdapter(activity, activity.mProgress.ksxq);
        activity.listView.setAdapter(activity.adapter);
        // The click listener is built from this listener rather than from the activity.
        activity.listView.setOnItemClickListener(new ExamProgressItemClickListener(this));
        activity.showData();
    }

    @Override
    public void finishUpdate(Object data) {
        handleExamProgress((ApiSaiboExamProgressAll) data);
    }

    @Override
    public void onError(VolleyError requestErr) {
        activity.showError();
    }

    @Override
    public void onError(String errormsg) {
        activity.showError();
    }
}
