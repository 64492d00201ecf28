/*
 * Opens the details of a tapped exam record by passing its list position to showExamDetail on the
 * statistics activity.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped exam record opens its details.
 */
class ExamResultItemClickListener implements AdapterView.OnItemClickListener {
    final ExamOfStatisticsActivity activity;

    ExamResultItemClickListener(ExamOfStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The check ignores taps while the results are not loaded (null) and taps on any row at or
        // past the list size, so showExamDetail only gets a valid index.
        if (activity.examResoults != null && position < activity.examResoults.size()) {
            activity.showExamDetail(position);
        }
    }
}
