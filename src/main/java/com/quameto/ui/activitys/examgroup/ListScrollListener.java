package com.quameto.ui.activitys.examgroup;

import android.widget.AbsListView;

/**
 * Shows the go-top button once the list has been scrolled past its first screen and hides it
 * again near the top.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final GroupListBaseActivity activity;

    ListScrollListener(GroupListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.setShowGoTop(visibleItemCount > 0 && firstVisibleItem >= visibleItemCount);
    }
}
