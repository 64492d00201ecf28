/*
 * Shows the driving-school signup page: a banner, a grid of bundled links, three entry buttons and
 * a short school list loaded through the network base fragment. initView builds the views once,
 * fills the request parameters from stored location and city settings, and calls updateData
 * itself, since getParams returns null. The reply arrives in onReceiveData. It shows at most five
 * schools and reveals a "more" entry when a sixth came back. Every button opens
 * SchoolListActivity; they differ only in the page extra.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ScrollView;

import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.SchoolItem;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.ExtraStrings;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.school.SchoolListActivity;
import com.quameto.ui.adatpers.AdListAdapter;
import com.quameto.ui.adatpers.SchoolListAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.views.NoScrollListView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.AppHelper;
import com.quameto.util.FileUtils;
import com.quameto.util.DataReceiver;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SchoolDownloadModel;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.common.data.impl.SchoolModelFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 报名驾校页面
 *
 */
public class ApplySchoolFragment extends BaseNetWorkFragment<SchoolItemList, ExtraStrings> implements OnClickListener, DataReceiver<SchoolItemList> {
    public static final String PAGE_PEILIAN = "page_peilian";
    public static final String PAGE_COACH = "page_coach";
    private static final String DEFAULT_LAT_VALUE = "39.99391";
    private static final String DEFAULT_LON_VALUE = "116.451479";
    private static final String DEFAULT_FILTER_CITY_ID = "1";
    private static final String DEFAULT_FILTER_CITY_NAME = "北京";
    private static final int DEFAULT_PAGE_INDEX = 1;
    private static final int DEFAULT_PAGE_SIZE = 6;
    private static final String SORT_DEFAULT = "";

    /**
     * Set in onCreate, which runs before the view is created. initView and its helpers use it
     * after that.
     */
    Context mContext;
    private View mRootView;
    private GridView mGvLinkArea;
    private NoScrollListView mSchoolList;
    private BaseAdapter mLinkAdapter;
    private ScollBanner mBanner;
    private ScollBannerAdapter mBannerAdapter;
    private CircleHomeView vHomeView;


    /**
     * Holds a single key, filtercityid. getFilterValue turns it into the request's filter string.
     */
    private HashMap<String, String> mFilterParams = new HashMap<String, String>();
    private String mSelectedCityId;
    private String mSelectedCity;
    private String latitude; // 纬度
    private String longitude; // 经度
    private ExtraStrings mParams = new ExtraStrings();
    private SchoolDownloadModel mSchoolDownloadModel;
    private SchoolListAdapter mSchoolListAdapter;
    List<SchoolItem> schoolList;//数据模型


    @Override
    protected NetWorkModel<SchoolItemList, ExtraStrings> getNetWorkModel(Context context) {
        //获取数据管理器
        mSchoolDownloadModel = SchoolModelFactory.create(getActivity());
        return mSchoolDownloadModel;
    }


    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // The same reuse as other fragments: inflate and initialise once, then detach the cached
        // view from its old parent on later calls.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_apply_school, null);
            initView();
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    protected ExtraStrings getParams() {
        // Returns no parameters; the request parameters are built in initParams and sent by
        // initView.
        return null;
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    private List<AdDownloadItem> getLinkData() {
        InputStream linkStream = this.getResources().openRawResource(R.raw.list_apply_link);
        AdDownloadList linkList = FileUtils.parseStream(mContext, linkStream, AdDownloadList.class);
        return linkList.getData();
    }

    /**
     * 根据列表位置生成带详情参数的Action
     *
     * @param type 列表中的位置
     */
    final Action getParamedAction(List<? extends BaseSchoolItem> object, int type) {
        // Reads the item at index type, attaches DetailParams with detailType "jx" and the item's
        // infoid to that item's Action, and returns the same Action. type must be a valid index in
        // the list.
        Action<DetailParams> action = object.get(type).getAction();
        DetailParams params = new DetailParams();
        params.detailType = "jx";
        params.id = object.get(type).getInfoid();
        action.setExtparam(params);
        return action;
    }

    private void initBannerData() {
        mBanner = (ScollBanner) mRootView.findViewById(R.id.banner);
        // Uses banner channel 9. An empty list leaves the banner at the layout's visibility.
        List<BannerData> dataList = BannerDataManager.getInstance(getActivity()).getBanners(9);
        mBannerAdapter = new ScollBannerAdapter(mContext, dataList);
        mBannerAdapter.addBannerClickListener(new SchoolApplyClickListener(this));//添加banner点击回调
        mBanner.setAdapter(mBannerAdapter);
        if (dataList != null && !dataList.isEmpty()) {//有数据时才显示banner
            mBanner.setVisibility(View.VISIBLE);
        }
    }

    private void initParams() {
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);
        // 筛选cityid
        mSelectedCityId = UserPrefs.getFilterCityId(mContext);
        // 筛选city
        mSelectedCity = UserPrefs.getFilterCityName(mContext);
        // Fallback chain: the filter city if both its id and name are stored, otherwise the user's
        // city. If that is also incomplete, the constant city and its coordinates are used.
        if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
            mSelectedCityId = UserPrefs.getCityId(mContext);
            mSelectedCity = UserPrefs.getCityName(mContext);
            if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
                mSelectedCity = DEFAULT_FILTER_CITY_NAME;
                mSelectedCityId = DEFAULT_FILTER_CITY_ID;
                // Coordinates are replaced only in this last fallback. With a stored user city,
                // latitude and longitude still come from prefs as they are.
                latitude = DEFAULT_LAT_VALUE;
                longitude = DEFAULT_LON_VALUE;
            }
        }
        mParams.latitude = latitude;
        mParams.longitude = longitude;
        String nums = String.valueOf(DEFAULT_PAGE_SIZE);
        // Asks for six items; onReceiveData compares against this six to decide whether to show
        // "more".
        mParams.pageSize = nums;
        // 筛选cityid
        mFilterParams.put("filtercityid", mSelectedCityId);
        // With the constant city id this yields {"filtercityid":"1"}.
        String carbrandMap = getFilterValue(mFilterParams);
        mParams.filter = carbrandMap;
    }

    private String getFilterValue(HashMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        Set<String> keys = map.keySet();
        Iterator<String> iterator = keys.iterator();
        builder.append("{");
        while (iterator.hasNext()) {
            // After "{" the length is 1, so the first pair gets no comma. Every pair adds at least
            // six characters, so each later pair is preceded by one.
            if (builder.length() > 3) {
                builder.append(",");
            }
            String key = iterator.next();
            String value = map.get(key);
            builder.append("\"").append(key).append("\":\"").append(value)
                    .append("\"");
        }
        builder.append("}");
        return builder.toString();
    }

    private void initView() {
        initBannerData();
        mGvLinkArea = (GridView) mRootView.findViewById(R.id.gv_link_area);
        List<AdDownloadItem> linkDataList = getLinkData();
        mLinkAdapter = new AdListAdapter(mContext, linkDataList);
        mGvLinkArea.setAdapter(mLinkAdapter);
        vHomeView = (CircleHomeView) mRootView.findViewById(R.id.home_marquee);
        vHomeView.setHomeType(5);
        mSchoolList = (NoScrollListView) mRootView.findViewById(R.id.school_list);
        // Must run before updateData because it fills mParams.
        initParams();
        updateData(mParams);

        mRootView.findViewById(R.id.btn_school_apply).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_coach_apply).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_peilian_apply).setOnClickListener(this);

        vHomeView.setCardIndex(0);
    }

    @Override
    public void onClick(View v) {
        // btn_school_apply and school_group_more both fall to the default branch and send an empty
        // page extra.
        String page = "";
        switch (v.getId()) {
            case R.id.btn_coach_apply:
                page = PAGE_COACH;
                break;
            case R.id.btn_peilian_apply:
                page = PAGE_PEILIAN;
                break;
            default:
                break;
        }
        Intent intent = new Intent(mContext, SchoolListActivity.class);
        intent.putExtra("filterparams", page);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        vHomeView.restartMarquee();
    }

    @Override
    public void onReceiveData(SchoolItemList o) {
        // A null or empty reply leaves the previous list and adapter as they were.
        schoolList = o.getInfolist();
        if (schoolList != null && !schoolList.isEmpty()) {
            // Getting exactly six, the requested page size, means more schools may exist. For
            // example, six returned shows five plus "more", while four returned shows all four.
            if (schoolList.size() == 6) {
                //数据大于五条显示更多
                mRootView.findViewById(R.id.school_group_more).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.school_group_more).setOnClickListener(this);
                // subList returns a view backed by the received list, not a copy.
                schoolList = schoolList.subList(0, 5);//只取前五条
            }
            mSchoolListAdapter = new SchoolListAdapter(mContext, schoolList, 0);
            mSchoolList.setAdapter(mSchoolListAdapter);
            mSchoolList.setOnItemClickListener(new SchoolItemClickListener(this));
            ((ScrollView) mRootView).smoothScrollTo(0, 0);//数据刷新后滚动回顶部
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Same marquee rule as the exam pages: hidden for advanced car types, shown otherwise.
        if (AppHelper.isAdvancedCarType(getActivity())) {
            vHomeView.setVisibility(View.GONE);
        } else {
            vHomeView.setVisibility(View.VISIBLE);
        }
        vHomeView.setCardIndex(0);
    }

    public void updateBannerData(List<BannerData> dateList) {
        // Ignored before initBannerData or for a null list. An empty list hides the banner.
        if (mBannerAdapter != null && mBanner != null && dateList != null) {
            mBannerAdapter.setDataList(dateList);
            mBannerAdapter.notifyDataSetChanged();
            mBanner.setupBanner();

            if (!dateList.isEmpty()) { //数据为空时隐藏banner
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void writeToStatistical(String pageName, boolean fromClick) {

    }
}
