/*
 * Left-button handler for an exam detail dialog. It opens the stored record of that exam through
 * the fragment, passing its id, score and used time, then closes the dialog.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;

import com.quameto.bean.ExamResoult;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * 弹出框，查看该次考试记录
 */
class ResultDialogClickListener implements OnLeftClickListener {
    final ExamOfStatisticsFragment fragment;
    final ExamResoult result;
    final CustomDialog dialog;

    ResultDialogClickListener(ExamOfStatisticsFragment f, ExamResoult r, CustomDialog builder) {
        fragment = f;
        result = r;
        dialog = builder;
    }

    @Override
    public void onClick(View v) {
        fragment.lookHis(result.id, result.score, result.use_time);
        dialog.dismiss();
    }
}
