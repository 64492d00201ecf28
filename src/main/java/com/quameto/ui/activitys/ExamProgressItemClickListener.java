/*
 * Handles taps on the exam-progress list. It reaches the activity through the
 * SaiboExamProgressListener it was built with, and starts the share screen only for passed exam
 * records.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.api.ApiSaiboExamDetail;

/**
 * A tapped exam that was passed opens the score card to share (SaiboShareSorceActivity, extras
 * "sorce" and "kemuType", the subject's name).
 */
class ExamProgressItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity is read from this listener's field on each tap rather than kept here.
     */
    final SaiboExamProgressListener listener;

    ExamProgressItemClickListener(SaiboExamProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SaiboExamProgressActivity activity = listener.activity;
        Object item = parent.getItemAtPosition(position);
        // Null, or any row that is not an ApiSaiboExamDetail, is ignored.
        if (!(item instanceof ApiSaiboExamDetail)) {
            return;
        }
        ApiSaiboExamDetail detail = (ApiSaiboExamDetail) item;
        // Any non-zero ispass counts as passed. Zero means the tap does nothing.
        if (detail.ispass == 0) {
            return;
        }
        // The share event is counted only for taps that actually open the score card.
        activity.writeToStatistical("Saibo_centrekaozheng_share", false);
        Intent intent = new Intent(activity, SaiboShareSorceActivity.class);
        intent.putExtra("sorce", detail.score);
        intent.putExtra("kemuType", detail.course);
        activity.startActivity(intent);
    }
}
