package com.quameto.ui.activitys.exercise;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;

/**
 * Pulling the end of the analyses list loads the next page, or just stops when the last page is
 * shown.
 */
class AnalysisRefreshListener implements PullRefreshListener<ListView> {
    final AnalysisList activity;

    AnalysisRefreshListener(AnalysisList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullRefreshBase<ListView> refreshView) {
        if (activity.isLastPage) {
            refreshView.onRefreshComplete();
            return;
        }
        activity.getMoreData();
    }
}
