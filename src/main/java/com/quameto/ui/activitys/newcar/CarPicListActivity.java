/*
 * Shows every picture of one picture category in a pull-to-refresh grid. initViews reads the
 * PicTypeItem extra, wires the shared mPicList into the adapter and sends the first "productpic"
 * request. Each non-empty result is appended to mPicList, and the page counter goes up by one. An
 * empty result sets isLastPage, after which each further pull ends at once with a "last page"
 * toast.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.GridView;

import com.quameto.R;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.model.category.PicTypeItem;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.PicGridAdapter;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullToRefreshGridView;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型图片组
 *
 */
public class CarPicListActivity extends BaseNetWorkActivity<CarPicList, ParamUrlRequest> implements
        PullRefreshListener<GridView> {
    /**
     * Holds mPicList itself, so adding to that list and calling notifyDataSetChanged refreshes the
     * grid.
     */
    private PicGridAdapter picListAdapter;

    PullToRefreshGridView grid_pics;

    List<String> mPicList;

    PicTypeItem picListParams;

    Intent mIntent;
    /**
     * Page state; page starts at 1 and goes up by one after each non-empty result.
     */
    int pageSize = 30;
    int page = 1;

    private boolean isLastPage = false;

    /**
     * Builds a new request each call, always with the same tail URL "productpic".
     */
    private ParamUrlRequest generateNetParams() {

        ParamUrlRequest params = new CarPicListRequest2(this);
        params.setTailUrl("productpic");
        return params;

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_carpiclist;
    }

    @Override
    protected String getSubTitle() {
        return "";
    }


    @Override
    protected NetWorkModel<CarPicList, ParamUrlRequest> getNetWorkModel() {
        return new CarPicListModel(this, this);
    }

    @Override
    protected void initViews() {
        mPicList = new ArrayList<>();
        picListAdapter = new PicGridAdapter(mContext, mPicList);
        mIntent = getIntent();
        picListParams = (PicTypeItem) mIntent.getSerializableExtra("INTENT_ENTITY");
        grid_pics = (PullToRefreshGridView) findViewById(R.id.grid_pics);
        generateNetParams();
        setTitle(picListParams.getPicTypeName());
        grid_pics.setAdapter(picListAdapter);
        // Only pulling at the end of the grid triggers onRefresh, which loads more pictures.
        grid_pics.setMode(PullMode.PULL_FROM_END);
        updateData(generateNetParams());
        grid_pics.setOnRefreshListener(this);
        // The item listener is built from the category's id, name and count, read once here.
        grid_pics.setOnItemClickListener(new CarPicListItemClickListener(this, picListParams.getPicTypeId(), picListParams.getPicTypeName(), picListParams.getPicCount()));
    }

    @Override
    public void onReceiveData(CarPicList result) {
        handResult(result);
    }

    final void handResult(CarPicList result) {
        // Ends the refresh indicator first, so it stops whether or not the page held pictures.
        grid_pics.onRefreshComplete();
        // An empty page is taken as the end: later pulls are refused until the activity is created
        // again.
        if (result.getPicList().isEmpty()) {
            isLastPage = true;
            ToastUtil.show(CarPicListActivity.this, "已经是最后一页了");
        } else {
            page++;
            mPicList.addAll(result.getPicList());
            picListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(PullRefreshBase<GridView> refreshView) {
        if (isLastPage) {
            refreshView.onRefreshComplete();
            ToastUtil.show(CarPicListActivity.this, "已经是最后一页了");
        } else {
            // Stamps the loading header with the current date and time in abbreviated form before
            // the next page is requested.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            ((SimpleNetWorkModel<CarPicList, ParamUrlRequest>) getNetWorkModel())
                    .load(generateNetParams(), new CarPicListCallback2(this));
        }
    }

}
