/*
 * Last picker. It loads the types of the series chosen in SelectCarSeries and shows them in the
 * sections the response already defines. On a tap it stores the type id and name in the info and
 * returns it with RESULT_OK under the key result, which each earlier picker relays upward.
 */
package com.quameto.ui.activitys.driveandprice;

import android.app.Activity;
import android.content.Intent;

import com.quameto.R;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.BrandListAdapter;
import com.quameto.ui.views.EmptyViewHolder;
import com.quameto.ui.views.PinnedHeaderListView;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCarType extends BaseNetWorkActivity<ChexiDetailList, ParamUrlRequest> {

    private SubmitCarTypeInfo carInfo;
    /**
     * Extra key for the completed info. SelectCarSeries, SelectCarBrand and FreeDriveAndLowPrice
     * all read the info under this key.
     */
    public static final String RESULT = "result";
    private LinkedHashMap<String, List<ChexiDetailList.CarItem>> mCurrentMaps =
            new LinkedHashMap<String, List<ChexiDetailList.CarItem>>();

    BrandListAdapter mBrandListAdapter;
    private PinnedHeaderListView mCarList;
    private ParamUrlRequest mNetParams;
    private SimpleNetWorkModel<ChexiDetailList, ParamUrlRequest> mNetWork;



    @Override
    protected void initViews() {
        carInfo = (SubmitCarTypeInfo) getIntent().getSerializableExtra(SelectCarBrand.CAR_INFO);
        mBrandListAdapter = new BrandListAdapter<ChexiDetailList.CarItem>(this, mCurrentMaps);
        mCarList = (PinnedHeaderListView) findViewById(R.id.brand_list);
        mCarList.setAdapter(mBrandListAdapter);
        mCarList.setMyOnItemClickListener(onItemClickListener);
        updateData(getRequestParams());

    }

    @Override
    protected String getSubTitle() {
        return "选择车型";
    }

    @Override
    protected int getContentResId() {
        // Reuses the series screen's layout, which provides the brand_list view found in
        // initViews.
        return R.layout.activity_car_series;
    }

    private ParamUrlRequest getRequestParams() {
        mNetParams = new TypeRequestParams(this);
        // For a series id of 34 the tail is line/34.
        mNetParams.setTailUrl("line/" + carInfo.carSeriesId);
        return mNetParams;
    }

    @Override
    protected NetWorkModel<ChexiDetailList, ParamUrlRequest> getNetWorkModel() {
        // Each call creates a new TypeListModel and keeps it in mNetWork.
        mNetWork = new TypeListModel(this, this);
        return mNetWork;
    }

    /**
     * Ends the chain: unlike the other pickers, this one starts no further screen and returns the
     * info directly.
     */
    public void onCarItemClick(final ChexiDetailList.CarItem entity) {
        carInfo.carTypeId = entity.getId();
        carInfo.carTypeName = entity.getName();
        Intent intent = new Intent();
        intent.putExtra(RESULT, carInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * click a type in a series
     */
    private com.quameto.ui.views.EmptyViewHolder.OnItemClickListener onItemClickListener =
            new com.quameto.ui.views.EmptyViewHolder.OnItemClickListener() {

                @Override
                public boolean onItemClick(EmptyViewHolder holder, int position) {
                    // Same lookup as the other pickers; any index out of range returns false.
                    int groupPosition = mBrandListAdapter.getSectionIndex(position);
                    List valuesList = new ArrayList(mCurrentMaps.values());
                    int itemIndex = mBrandListAdapter.getItemPositionInSection(position);
                    if (groupPosition >= 0 && groupPosition < valuesList.size()) {
                        List group = (List) valuesList.get(groupPosition);
                        if (group != null && itemIndex >= 0 && itemIndex < group.size()) {
                            Object child = group.get(itemIndex);
                            if (child != null && (child instanceof ChexiDetailList.CarItem)) {
                                onCarItemClick((ChexiDetailList.CarItem) child);
                                return true;
                            }
                        }
                    }
                    return false;
                }
            };



    @Override
    public void onReceiveData(ChexiDetailList data) {
        // A null or empty response shows a toast and keeps the current list.
        if (data == null || data.getClist() == null || data.getClist().isEmpty()) {
            ToastUtil.show(mContext, "该品牌暂无车型");
            return;
        }

        mCurrentMaps.clear();
        // The response's sections are copied as given, in the iteration order of its map.
        mCurrentMaps.putAll(data.getClist());
        mBrandListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
