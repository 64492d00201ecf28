package com.quameto.ui.activitys.jiakaopk;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;

/**
 * Pulling down reloads the records from the first page; pulling up loads the next page.
 */
class PKRecordRefreshListener implements OnPullRefreshListener<ListView> {
    final PKRecordActivity activity;

    PKRecordRefreshListener(PKRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
        if (activity.mData == null) {
            refreshView.onRefreshComplete();
            return;
        }
        // The next request is built as page 1.
        activity.mPageIndex = 0;
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
        if (activity.mData == null) {
            refreshView.onRefreshComplete();
            return;
        }
        activity.loadData(false);
    }
}
