/*
 * Forwards a tap on an exam-history list row to the owning statistics fragment. It passes the row
 * position so the fragment can open that exam's detail dialog.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;
import android.widget.AdapterView;

class ExamDetailClickListener implements AdapterView.OnItemClickListener {
    final ExamOfStatisticsFragment fragment;

    ExamDetailClickListener(ExamOfStatisticsFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.showExamDetail(position);
    }
}
