/*
 * Second picker. Given the brand chosen in SelectCarBrand, it requests that brand's series and
 * groups them by firm name. On a tap it adds the series id, name and picture to the same info and
 * starts SelectCarType. The type picker's completed info is relayed back up as this screen's
 * result.
 */
package com.quameto.ui.activitys.driveandprice;

import android.app.Activity;
import android.content.Intent;

import com.quameto.R;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.bean.newcar.CarBrandRight.ListEntity;
import com.quameto.bean.newcar.CarBrandRight.ListEntity.ClistEntity;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.BrandListAdapter;
import com.quameto.ui.views.EmptyViewHolder;
import com.quameto.ui.views.PinnedHeaderListView;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCarSeries extends BaseNetWorkActivity<CarBrandRight, BaseRequest> {
    private SubmitCarTypeInfo carInfo;
    public static final int REQUEST_CODE = 2;
    /**
     * Maps each firm name to its series. It is shared with the adapter, so it is refreshed in
     * place.
     */
    private LinkedHashMap<String, List<ClistEntity>> mCurrentMaps = new LinkedHashMap<String, List<ClistEntity>>();
    BrandListAdapter mBrandListAdapter;
    private PinnedHeaderListView mCarList;
    private ParamUrlRequest mNetParams;
    private SimpleNetWorkModel<CarBrandRight, BaseRequest> mNetWork;


    @Override
    protected void initViews() {
        // Carries the brand id and name from SelectCarBrand. getRequestParams reads carBrandId
        // from it, so it must be set before updateData.
        carInfo = (SubmitCarTypeInfo) getIntent().getSerializableExtra(SelectCarBrand.CAR_INFO);
        mBrandListAdapter = new BrandListAdapter<ClistEntity>(this, mCurrentMaps);
        mCarList = (PinnedHeaderListView) findViewById(R.id.brand_list);
        mCarList.setAdapter(mBrandListAdapter);
        mCarList.setMyOnItemClickListener(onItemClickListener);
        updateData(getRequestParams());

    }

    @Override
    protected String getSubTitle() {
        return "选择车系";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_car_series;
    }

    private BaseRequest getRequestParams() {
        mNetParams = new SeriesRequestParams(this);
        // For a brand id of 12 the tail is brand/12/firmline.
        mNetParams.setTailUrl("brand/" + carInfo.carBrandId + "/firmline");
        return mNetParams;
    }

    @Override
    protected NetWorkModel<CarBrandRight, BaseRequest> getNetWorkModel() {
        // Each call creates a new SeriesListModel and keeps it in mNetWork.
        mNetWork = new SeriesListModel(this, mContext);
        return mNetWork;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);

            if (REQUEST_CODE == requestCode) {// go here if select from activity
                                              // which requires two steps
                carInfo = (SubmitCarTypeInfo) data.getSerializableExtra(SelectCarType.RESULT);
                // Passes the completed info from SelectCarType up to SelectCarBrand under the same
                // key, then closes this screen.
                Intent intent = new Intent();
                intent.putExtra(SelectCarType.RESULT, carInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    };

    /**
     * Changes the info received from SelectCarBrand, so the brand fields travel on together with
     * the series fields.
     */
    public void onCarItemClick(final ClistEntity entity) {
        carInfo.carSeriesId = entity.getCid();
        carInfo.carSeriesName = entity.getName();
        carInfo.carPicUrl = entity.getIcon();
        Intent intent = new Intent(mContext, SelectCarType.class);
        intent.putExtra(SelectCarBrand.CAR_INFO, carInfo);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * click a Series in a brand
     */
    private com.quameto.ui.views.EmptyViewHolder.OnItemClickListener onItemClickListener =
            new com.quameto.ui.views.EmptyViewHolder.OnItemClickListener() {

                @Override
                public boolean onItemClick(EmptyViewHolder holder, int position) {
                    // Section and in-section index come from the adapter; out-of-range values
                    // return false without opening anything.
                    int groupPosition = mBrandListAdapter.getSectionIndex(position);
                    List valuesList = new ArrayList(mCurrentMaps.values());
                    int itemIndex = mBrandListAdapter.getItemPositionInSection(position);
                    if (groupPosition >= 0 && groupPosition < valuesList.size()) {
                        List group = (List) valuesList.get(groupPosition);
                        if (group != null && itemIndex >= 0 && itemIndex < group.size()) {
                            Object child = group.get(itemIndex);
                            if (child != null && (child instanceof ClistEntity)) {
                                onCarItemClick((ClistEntity) child);
                                return true;
                            }
                        }
                    }
                    return false;
                }
            };



    @Override
    public void onReceiveData(CarBrandRight data) {
        // A null response or null list shows a no-series toast and keeps the groups already shown.
        if (data == null || data.getList() == null) {
            ToastUtil.show(mContext, "该品牌暂无车系");
            return;
        }
        if (data != null && data.getList() != null) {
            mCurrentMaps.clear();
            // Entries with the same firm name merge: firms X, Y, X give X, holding the first and
            // third clists joined in order, followed by Y.
            for (ListEntity entity : data.getList()) {
                List<ClistEntity> v = mCurrentMaps.get(entity.getFirmName());
                if (v == null) {
                    v = new ArrayList<CarBrandRight.ListEntity.ClistEntity>();
                    mCurrentMaps.put(entity.getFirmName(), v);
                }
                v.addAll(entity.getClist());
            }
            mBrandListAdapter.notifyDataSetChanged();
        }
    }

}
