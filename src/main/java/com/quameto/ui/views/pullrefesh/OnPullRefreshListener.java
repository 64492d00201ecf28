package com.quameto.ui.views.pullrefesh;

import android.view.View;

/**
 * Like PullRefreshListener, but tells which end was pulled: the start (refresh) or the end (load
 * the next page).
 */
public interface OnPullRefreshListener<V extends View> {

    void onPullDownToRefresh(PullRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullRefreshBase<V> refreshView);
}
