/*
 * Pull-to-refresh listener for the car-model list: pulling down calls the activity's loadData with
 * true and pulling up calls it with false, so the flag alone tells which gesture fired.
 */
package com.quameto.ui.activitys;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;

/**
 * 上拉加载下拉刷新接口.
 */
class CarModelRefreshListener implements OnPullRefreshListener<ListView>{

    final CarModelActivity activity;
    
    
    CarModelRefreshListener(CarModelActivity host) {
        activity = host;
    }
    
    @Override
    public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
        activity.loadData(false);
    }
    
}
