/*
 * Turns the outcome of CollectDataReader's collected-data load into MineCollectActivity's view
 * state. Each callback stops the loading animation and hides mLoading. It then either shows the
 * no-data view with the list hidden, or shows the list with a new adapter.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.view.View;

import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.ui.adatpers.MineCollectAdapter;
import com.quameto.util.AppHelper;

import java.util.ArrayList;

/**
 * 收藏数据读取类
 */
class MineCollectReader extends CollectDataReader {
    /**
     * The owning activity, whose loading, no-data and list views are switched here.
     */
    final MineCollectActivity activity;

    MineCollectReader(MineCollectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDataEmpty() {
        // An empty result and a parse error end in the same state: the no-data view is shown and
        // the list is hidden.
        AppHelper.setAnimating(activity.mLoading, false);
        activity.mLoading.setVisibility(View.GONE);
        activity.mNoData.setVisibility(View.VISIBLE);
        activity.mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onDataParseError() {
        AppHelper.setAnimating(activity.mLoading, false);
        activity.mLoading.setVisibility(View.GONE);
        activity.mRecyclerView.setVisibility(View.GONE);
        activity.mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDataParseSuccess(ArrayList<LocationJsonData> dataList) {
        AppHelper.setAnimating(activity.mLoading, false);
        activity.mLoading.setVisibility(View.GONE);
        activity.mNoData.setVisibility(View.GONE);
        activity.mRecyclerView.setVisibility(View.VISIBLE);
        // A fresh adapter is made on each success, replacing any earlier one. The activity is
        // passed both as the context and as the third argument.
        MineCollectAdapter mAdapter = new MineCollectAdapter<>(activity, dataList, activity);
        activity.mRecyclerView.setAdapter(mAdapter);
    }
}
