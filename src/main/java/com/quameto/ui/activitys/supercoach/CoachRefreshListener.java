/*
 * Pull gestures on the coach list drive CoachListActivity: both directions raise mLoadListData
 * before calling loadData, and a pull-down also zeroes mPageIndex and passes true, while a pull-up
 * passes false.
 */
package com.quameto.ui.activitys.supercoach;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;

/**
 * Coach list pulls: down reloads page 1, up loads the next page.
 */
class CoachRefreshListener implements OnPullRefreshListener<ListView> {

	final CoachListActivity activity;

	CoachRefreshListener(CoachListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
		activity.mPageIndex = 0;
		// The flag is set before loadData so the load already sees it true when it starts.
		activity.mLoadListData = true;
		activity.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
		// No data yet: the indicator closes at once and mLoadListData is left untouched.
		if (activity.mData == null) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.mLoadListData = true;
		activity.loadData(false);
	}
}
