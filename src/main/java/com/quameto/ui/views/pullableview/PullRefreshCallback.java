package com.quameto.ui.views.pullableview;

/**
 * Told by a PullToRefreshLayout when the list was pulled down (refresh) or scrolled to its end
 * while more pages exist (load more). Either ends with PullToRefreshLayout.finishRefresh.
 */
public interface PullRefreshCallback {

    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
