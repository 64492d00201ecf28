package com.quameto.ui.views.pullrefesh;

import android.view.View;

/**
 * Told when the user pulled either end of the view far enough to refresh.
 */
public interface PullRefreshListener<V extends View> {

    void onRefresh(PullRefreshBase<V> refreshView);
}
