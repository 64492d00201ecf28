/*
 * Pull gestures on the bind list's ListView drive BindListActivity directly: both directions end
 * in loadData, a pull-down first zeroing the shared mPageIndex and passing true, a pull-up passing
 * false.
 */
package com.quameto.ui.activitys.supercoach;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;

/**
 * Bind list pulls: down reloads page 1 (same keyword), up loads the next page.
 */
class BindListRefreshListener implements OnPullRefreshListener<ListView> {

	final BindListActivity activity;

	BindListRefreshListener(BindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
		activity.mPageIndex = 0;
		activity.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
		// Before any data has loaded the pull-up indicator is closed here, since returning starts
		// no load that could close it.
		if (activity.mData == null) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.loadData(false);
	}
}
