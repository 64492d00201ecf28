/*
 * First of three chained pickers. It lists car brands grouped by sort letter, with a letter side
 * bar, showing cached data at once and then fresh data from the network. Tapping a brand starts
 * SelectCarSeries with a SubmitCarTypeInfo holding the brand id and name. When the chain returns a
 * completed info, this screen passes it back unchanged as its own result and finishes.
 * mCurrentMaps is shared with the adapter, so every refresh changes it in place and then notifies
 * the adapter.
 */
package com.quameto.ui.activitys.driveandprice;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrand.AllListEntity;
import com.quameto.util.FileUtils;
import com.quameto.util.net.NewCarDataCache;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.BrandListAdapter;
import com.quameto.ui.views.EmptyViewHolder;
import com.quameto.ui.views.PinnedHeaderListView;
import com.quameto.ui.views.SideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCarBrand extends BaseNetWorkActivity<CarBrand, ParamUrlRequest> {

    public static final String CAR_INFO = "car_info";
    public static final String CAR_BRAND_ID = "car_brand_id";
    public static final String CAR_BRAND_NAME = "car_brand_name";

    private List<AllListEntity> mAllList;
    /**
     * Maps each sort letter to its brands, in first-seen letter order. The adapter holds this same
     * map, so it must be cleared and refilled, never replaced.
     */
    LinkedHashMap<String, List<AllListEntity>> mCurrentMaps = new LinkedHashMap<String, List<AllListEntity>>();
    PinnedHeaderListView mBrandList;
    BrandListAdapter mBrandListAdapter;
    private String mBrandId;
    private SubmitCarTypeInfo carInfo;
    private SimpleNetWorkModel<CarBrand, ParamUrlRequest> mNetWorkModel;
    private SideBar mSideBar;
    /**
     * Request code for SelectCarSeries; onActivityResult only relays results that carry this code.
     */
    public static final int REQUEST_CODE = 1;


    /**
     * Builds one letter per distinct sort letter, in first-seen order; for example, sort letters
     * A, A, B, C give A, B, C. Each call replaces the previous SideBar in sidebar_bg.
     */
    private void addSideBar() {
        SideBar sideBar = new SideBar(mContext);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setTextColor(R.color.greyC);
        List<String> brandSort = new ArrayList<String>();
        for (AllListEntity entity : mAllList) {
            if (!brandSort.contains(entity.getSortLetter())) {
                brandSort.add(entity.getSortLetter());
            }
        }
        sideBar.setLetters(brandSort.toArray(new String[brandSort.size()]));
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sidebar_bg);
        if (mSideBar != null) {
            linearLayout.removeView(mSideBar);
        }
        mSideBar = sideBar;
        linearLayout.addView(sideBar);
    }

    private ParamUrlRequest getRequestParams() {
        ParamUrlRequest req = new BrandRequestParams(this);
        return req;
    }


    @Override
    protected String getSubTitle() {
        return "选择品牌";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_car_brand;
    }

    @Override
    protected void initViews() {
        mAllList = new ArrayList<AllListEntity>();
        mBrandListAdapter = new BrandListAdapter<AllListEntity>(mContext, mCurrentMaps);
        mBrandList = (PinnedHeaderListView) findViewById(R.id.brand_list);
        mBrandList.setMyOnItemClickListener(onItemClickListener);
        mBrandList.setAdapter(mBrandListAdapter);
        // The cached list is shown first; handList2map ignores a null cache. updateData then asks
        // for a fresh list, which arrives in onReceiveData.
        CarBrand carBrand = NewCarDataCache.loadBrand(mContext);
        handList2map(carBrand);
        updateData(getRequestParams());
    }

    /**
     * Rebuilds the groups from scratch. Brands with letters B, A, B give B:[1st, 3rd] and A:[2nd],
     * so groups follow first appearance, not alphabetical order. Null input leaves the current
     * list and side bar as they are.
     */
    public void handList2map(CarBrand carBrand) {
        if (carBrand != null) {
            mAllList = carBrand.getAllList();
            mCurrentMaps.clear();
            for (AllListEntity entity : carBrand.getAllList()) {
                List<AllListEntity> v = mCurrentMaps.get(entity.getSortLetter());
                if (v == null) {
                    v = new ArrayList<AllListEntity>();
                    mCurrentMaps.put(entity.getSortLetter(), v);
                }
                v.add(entity);
            }
            mBrandListAdapter.notifyDataSetChanged();
            addSideBar();
        }
    }

    @Override
    protected NetWorkModel<CarBrand, ParamUrlRequest> getNetWorkModel() {
        // Each call creates a new BrandListModel and keeps it in mNetWorkModel.
        mNetWorkModel = new BrandListModel(this, mContext);
        return mNetWorkModel;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the base handler; a cancelled series or type picker leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);

            if (REQUEST_CODE == requestCode) {// go here if select from activity
                                              // which requires two steps
                carInfo = (SubmitCarTypeInfo) data.getSerializableExtra(SelectCarType.RESULT);
                // Relays the info from SelectCarType, as forwarded by SelectCarSeries, to the form
                // under the same key, then closes this picker so the user lands back on the form.
                Intent intent = new Intent();
                intent.putExtra(SelectCarType.RESULT, carInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    };

    /**
     * Starts a fresh info that holds only the brand fields; the next two screens fill in the
     * series and type fields.
     */
    public void onCarItemClick(final AllListEntity entity) {
        mBrandId = entity.getPid();
        String carname = entity.getName();
        carInfo = new SubmitCarTypeInfo();
        carInfo.carBrandId = mBrandId;
        carInfo.carBrandName = carname;
        Intent intent = new Intent(SelectCarBrand.this, SelectCarSeries.class);
        intent.putExtra(CAR_INFO, carInfo);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onReceiveData(CarBrand data) {
        // A missing context or null data leaves the shown list untouched. Otherwise the list is
        // rebuilt and saved to new_car_brand.json.
        if (mContext == null || data == null) {
            return;
        }
        handList2map(data);
        FileUtils.saveObject(mContext, "new_car_brand.json", data);
    }

    /**
     * click a brand to get series
     */
    private com.quameto.ui.views.EmptyViewHolder.OnItemClickListener onItemClickListener =
            new com.quameto.ui.views.EmptyViewHolder.OnItemClickListener() {

                @Override
                public boolean onItemClick(EmptyViewHolder holder, int position) {
                    // The adapter maps the flat position to a section and to a position inside it.
                    // Copying the map's values into a list lets the section be looked up by index,
                    // which matches because the map keeps insertion order.
                    int groupPosition = mBrandListAdapter.getSectionIndex(position);
                    List valuesList = new ArrayList(mCurrentMaps.values());
                    int itemIndex = mBrandListAdapter.getItemPositionInSection(position);
                    // Any index out of range, such as a negative one, falls through to false, so
                    // nothing opens.
                    if (groupPosition >= 0 && groupPosition < valuesList.size()) {
                        List group = (List) valuesList.get(groupPosition);
                        if (group != null && itemIndex >= 0 && itemIndex < group.size()) {
                            Object child = group.get(itemIndex);
                            if (child != null && (child instanceof AllListEntity)) {
                                onCarItemClick((AllListEntity) child);
                                return true;
                            }
                        }
                    }
                    return false;
                }
            };

}
