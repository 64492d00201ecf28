/*
 * Lists the user's PK challenge records in a pull-to-refresh list that pages through results.
 * initViews requests the first page, and later pulls call loadData. Both the base class update
 * path (finishUpdate) and the model's load callback end in onReceiveData. The mPageIndex counter
 * is bumped by nextParams on every request, and onReceiveData uses it to decide whether a page
 * replaces the adapter's data (page 1) or is appended. mData holds the last non-empty response,
 * and its lastpage flag stops further pull-up loads.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quameto.R;
import com.quameto.bean.jiakaopk.PKRecord;
import com.quameto.ui.adatpers.jiakaopk.PKRecordAdapter;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.pullrefesh.PullLoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.wuba.android.lib.commons.ToastUtil;

public class PKRecordActivity extends BaseNetWorkActivity<PKRecord, PKRecordParams> implements DataCallback<PKRecord> {

    private PullToRefreshListView mListView;
    private PKRecordAdapter mAdapter;
    private LinearLayout mEmptyView;
    private LinearLayout data_container;
    private ImageView mChangeView;
    private SimpleNetWorkModel<PKRecord, PKRecordParams> mNetWorkModel;
    PKRecord mData;
    int mPageIndex;

    /**
     * Bumps the page counter before building the request, so the first call from initViews leaves
     * mPageIndex at 1.
     */
    private PKRecordParams nextParams() {
        mPageIndex++;
        return new PKRecordParams(PKRecordActivity.this);
    }

    @Override
    protected int getContentResId() {
        return 2130903090;
    }

    @Override
    protected String getSubTitle() {
        return "我的挑战记录";
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.pull_list);
        mEmptyView = (LinearLayout) findViewById(R.id.comm_empty_container);
        data_container = (LinearLayout) findViewById(R.id.data_container);
        mChangeView = (ImageView) findViewById(R.id.comm_change_btn);
        // BOTH enables pulling down from the header and pulling up from the footer, which is why
        // both loading layouts get labels below.
        mListView.setMode(PullMode.BOTH);
        PullLoadingLayout headerLayout = mListView.getLoadingLayoutProxy(true, false);
        headerLayout.setPullLabel("下拉刷新...");
        headerLayout.setRefreshingLabel("正在载入...");
        headerLayout.setReleaseLabel("放开刷新...");
        PullLoadingLayout footerLayout = mListView.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("上拉加载...");
        footerLayout.setRefreshingLabel("正在载入...");
        footerLayout.setReleaseLabel("放开加载...");

        mListView.setOnRefreshListener(new PKRecordRefreshListener(this));

        mChangeView.setOnClickListener(new PKRecordChangeClickListener(this));
        updateData(nextParams());
    }


    @Override
    protected NetWorkModel<PKRecord, PKRecordParams> getNetWorkModel() {
        // Created lazily on first use and then reused, so every request after that goes through
        // the same model instance.
        if (mNetWorkModel == null) {
            mNetWorkModel = new PKRecordNetWorkModel(this, this);
        }
        return mNetWorkModel;
    }

    /**
     * A null result, null infolist or empty infolist shows the empty view when no records are
     * shown yet, and mData keeps its previous value.
     */
    @Override
    public void onReceiveData(PKRecord result) {
        if (result != null && result.infolist != null && result.infolist.size() > 0) {
            mData = result;
            data_container.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            mListView.onRefreshComplete();
            if (mAdapter == null) {
                mAdapter = new PKRecordAdapter(this);
                mAdapter.setData(mData.infolist);
                mListView.setAdapter(mAdapter);
            } else {
                // Page 1 replaces the list and any later page is appended. A refresh that should
                // replace the list therefore needs mPageIndex back at 0 before nextParams runs.
                if (mPageIndex == 1) {
                    mAdapter.setData(mData.infolist);
                } else {
                    mAdapter.addData(mData.infolist);
                }
            }
            mListView.setMode(PullMode.BOTH);
        } else {
            mListView.onRefreshComplete();
            if (mAdapter == null) {
                data_container.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Both error paths end the pull animation so the list does not stay in its loading state.
        mListView.onRefreshComplete();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void finishUpdate(PKRecord data) {
        onReceiveData(data);
    }

    /**
     * When the last page was reached, a pull-up (refresh false) only stops the indicator and shows
     * a toast. A refresh, or any request before the last page, fetches the page after mPageIndex.
     */
    final void loadData(boolean refresh) {
        if (mData.lastpage && !refresh) {
            mListView.onRefreshComplete();
            ToastUtil.show(PKRecordActivity.this, "已经是最后一页了");
        } else {
            getNetWorkModel().load(nextParams(), this);
        }
    }

}
