/*
 * Shows car models in a list that can be pulled from both ends to refresh. The first load starts
 * in initViews through updateData. Responses arrive through finishUpdate or onReceiveData, and
 * both end in setDatas, which builds the adapter once and afterwards replaces or appends rows
 * depending on mPageIndex. Both onError overloads stop the refresh indicator before showing a
 * toast.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.CarModelContent;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.impl.NetWorkModelFactory;
import com.quameto.ui.adatpers.CarModelAdapter;
import com.quameto.ui.views.pullrefesh.PullLoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.android.volley.VolleyError;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 美女车模
 */
public class CarModelActivity extends BaseNetWorkActivity<CarModelContent, BaseRequest> implements DataCallback<CarModelContent> {

    private PullToRefreshListView mListView;
    private CarModelAdapter mAdapter;
    private CarModelContent mData;
    /**
     * Reset to 0 by loadData(true); setDatas replaces rows only when this equals 1 and appends
     * them otherwise.
     */
    int mPageIndex = 0;

    private CarModelRequest createParams() {
        CarModelRequest request = new CarModelRequest(this);
        return request;
    }

    private void resetState() {
        mPageIndex = 0;
    }

    @Override
    protected int getContentResId() {
        return R.layout.car_model_listview;
    }

    @Override
    protected String getSubTitle() {
        return "美女车模";
    }

    @Override
    protected void initViews() {
        updateData(createParams());
        mListView = (PullToRefreshListView) findViewById(R.id.lv_cars);
        mListView.setMode(PullMode.BOTH);

        // The (true, false) proxy is the header that is pulled down, and the (false, true) proxy
        // is the footer that is pulled up; each gets its own labels.
        PullLoadingLayout start = mListView.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新...");
        start.setRefreshingLabel("正在载入...");
        start.setReleaseLabel("放开刷新...");

        PullLoadingLayout end = mListView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉刷新...");
        end.setRefreshingLabel("正在载入...");
        end.setReleaseLabel("放开刷新...");

        mListView.setOnRefreshListener(new CarModelRefreshListener(this));

    }

    @Override
    public void onError(VolleyError error) {
        mListView.onRefreshComplete();

        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        mListView.onRefreshComplete();

        // A message containing "no data" is treated as the end of the list; any other message is
        // shown as it is.
        if (!TextUtils.isEmpty(message) && message.contains("no data")) {
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            ToastUtil.show(this, message);

        }
    }

    @Override
    public void onReceiveData(CarModelContent t) {
        mListView.onRefreshComplete();
        // A null result still ends the refresh but keeps the current rows.
        if (t != null) {
            mData = t;
            setDatas();
        }
    }

    private void setDatas() {
        // The first data creates the adapter from mData.result; later data goes through setModels
        // or addModels.
        if (mAdapter == null) {
            mAdapter = new CarModelAdapter(this, mData.result);
            mListView.setAdapter(mAdapter);
        } else if (mData != null) {
            if (mPageIndex == 1) {
                mAdapter.setModels(mData.result);
            } else {
                mAdapter.addModels(mData.result);
            }
        }
    }

    public void loadData(boolean refresh) {
        if (refresh) {
            resetState();
        }
        // Each load gets a fresh model from the factory, and the model reports back to this
        // activity as a DataCallback.
        NetWorkModel model = getNetWorkModel();
        model.load(createParams(), this);
    }

    @Override
    public void finishUpdate(CarModelContent t) {
        onReceiveData(t);
    }

    @Override
    protected NetWorkModel getNetWorkModel() {
        return NetWorkModelFactory.create(App.getInstance());
    }
}
