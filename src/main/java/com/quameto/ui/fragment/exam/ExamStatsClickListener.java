/*
 * Right-button listener for a CustomDialog shown by ExamOfStatisticsFragment. A click does nothing
 * but dismiss the dialog it was built with.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnRightClickListener;

class ExamStatsClickListener implements OnRightClickListener {
    final ExamOfStatisticsFragment fragment;
    final CustomDialog action;

    ExamStatsClickListener(final ExamOfStatisticsFragment fragment, 
            final CustomDialog action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.dismiss();
    }
}
