/*
 * Shared base for a paged list screen. It shows school, coach or peilian items below a banner
 * header, with a sort bar for koubei, renqi and price and a city picker. getChildRootView builds
 * the view once, initParams works out the city and coordinates from UserPrefs, and every request
 * goes through updateListData. That method reloads the banner on page one and hands the shared
 * mParams to the inherited updateData. Sort clicks and city changes rebuild mParams.filter and
 * restart at page one, while pulling at the list end moves mPageIndex on to the next page.
 * onReceiveData records the server's paging state, and the typed update methods create an adapter,
 * append a page or replace the list, depending on mPageIndex.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.City;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.school.BaseSchlPageList;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CoachItem;
import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.PeilianItem;
import com.quameto.bean.school.PeilianItemList;
import com.quameto.bean.school.SchoolItem;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.city.CityChangeListener;
import com.quameto.city.CityChooseManager;
import com.quameto.util.StringUtils;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.ExtraStrings;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.school.SchoolListActivity;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.SchoolListAdapter;
import com.quameto.ui.views.CityChooseListener;
import com.quameto.ui.views.CityChoosePopup;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply the detail type and the arguments bundle. T must be a BaseSchlPageList subtype
 * because onReceiveData casts to it.
 */
@SuppressLint("ValidFragment")
public abstract class BaseListFragment<T> extends BaseNetWorkFragment<T, ExtraStrings> implements View.OnClickListener, CityChangeListener,
        PullRefreshListener<ListView> {

    Context mContext;
    View mBgPop;
    ImageView mIvCity;

    public static final String LIST_TYPE = "list_type";
    private static final String SORT_DEFAULT = "";
    private static final String SORT_ASC = "asc";
    private static final String SORT_DES = "desc";
    private static final String SORT_KEY_PRICE = "price";
    private static final String SORT_KEY_KOUBEI = "koubei";
    private static final String SORT_KEY_RENQI = "renqi";
    /**
     * Last-resort city, used by initParams when neither the filter-city nor the located-city
     * preferences have both an id and a name. Only in that case do the coordinates below replace
     * the stored ones.
     */
    private static final String DEFAULT_FILTER_CITY_ID = "1";
    private static final String DEFAULT_FILTER_CITY_NAME = "北京";
    private static final String DEFAULT_FILTER_PRO_ID = "1";
    private static final String DEFAULT_LAT_VALUE = "39.99391";
    private static final String DEFAULT_LON_VALUE = "116.451479";

    protected static final int UPDATE_SCHOOL_LIST = 100;
    protected static final int UPDATE_COACH_LIST = 101;
    protected static final int UPDATE_PEILIAN_LIST = 102;

    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Starts as the page selector read from the arguments in onCreate, which getChildRootView
     * matches against the sort keys. After any sort click it holds a direction, either asc or
     * desc.
     */
    private String mCurrentSort = SORT_DEFAULT;

    /** 选中的城市id **/
    private String mSelectedCityId;

    /** 选中的城市名称 **/
    private String mSelectedCity;

    /** 选中的城市所属的省ID **/
    private String mProId;

    private String mProName;

    /**
     * Shared request parameters. initParams fills the coordinates and filter, getMoreData and
     * onSortStateChanged change the page fields, and getParams returns this same object to the
     * base class.
     */
    protected ExtraStrings mParams = new ExtraStrings();
    /**
     * Key-value pairs that getFilterValue turns into mParams.filter. After onSortStateChanged it
     * holds the city id plus at most one sort key.
     */
    private HashMap<String, String> mFilterParams = new HashMap<String, String>();
    /**
     * Backing lists for the three adapters. On page one each is replaced by the response list; on
     * later pages the response is appended.
     */
    List<SchoolItem> schoolList = new ArrayList<SchoolItem>();
    List<CoachItem> jlList = new ArrayList<CoachItem>();
    List<PeilianItem> plList = new ArrayList<PeilianItem>();

    /**
     * Paging state copied from each response in onReceiveData. isLastPage stops further pulls in
     * onRefresh. mPageIndex above 1 means load-more mode for banner loading, list appending and
     * interceptDisplay.
     */
    private boolean isLastPage = false;
    private int mPageIndex = 1;
    private int mPageSize = 0;

    protected abstract String getDetailType();

    private static final int LIST_DATA_STATUS_LOADING = 0;
    private static final int LIST_DATA_STATUS_ERRO = 1;
    private static final int LIST_DATA_STATUS_FINISH = 2;
    private int mLoadStatus = -1;

    /**
     * Read from the LIST_TYPE argument. It is the index into R.array.no_records_info in
     * checkDataIsValid and the adapter type for the coach and peilian lists.
     */
    private int mListType;
    private int mColorSelected;
    private int mColorDefault;

    private View mRootView;

    protected Handler mHandler = new ListHandler(this);

    private LinearLayout mLlytKoubei;
    private LinearLayout mLlytRenqi;
    private LinearLayout mLlytPrice;

    private TextView mTvNoDataInfo;

    private RelativeLayout mRlytCity;
    private TextView mTvCity;
    private TextView mTvKoubei;
    private TextView mTvRenqi;
    private TextView mTvPrice;
    private ImageView mIvKoubei;
    private ImageView mIvRenqi;
    private ImageView mIvPrice;
    private SchoolListAdapter mSchoolListAdapter;
    private SchoolListAdapter mCoachListAdapter;
    private SchoolListAdapter mPeilianListAdapter;

    private ScollBanner scollBanner;

    private CityChooseManager mCityChooseManager;
    private PullToRefreshListView toRefreshListView;
    int mBannerPosition = 2;

    private String latitude;
    private String longitude;

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // The root view is inflated only once and kept. A later call instead detaches it from its
        // previous parent so it can be attached again.
        if (mRootView == null) {
            mContext = getActivity();
            mRootView = inflater.inflate(R.layout.fg_baselistfragment, null);
            // initParams must run before initView, which shows mSelectedCity in the city label.
            initParams();
            initView();
            // Colors are read before resetOtherViewStatus, which paints every sort label with
            // mColorDefault. Called earlier, it would apply the unset value 0.
            mColorSelected = mContext.getResources().getColor(R.color.jiaxiao_school_orange);
            mColorDefault = mContext.getResources().getColor(R.color.simple_black_normal);
            // Sets every sort button's tag to the empty default, so the first click on any of them
            // takes the default branch of updateSortBar or updatePriceButton.
            resetOtherViewStatus(SORT_DEFAULT);
            if (!StringUtils.isEmpty(mCurrentSort))
                switch (mCurrentSort) {
                // performClick goes through onClick, so a matching page selector starts the list
                // sorted by that key and sends the first request. The order is descending for
                // koubei and renqi and ascending for price.
                case SORT_KEY_KOUBEI:
                    mRootView.findViewById(R.id.llyt_koubei).performClick();
                    break;
                case SORT_KEY_RENQI:
                    mRootView.findViewById(R.id.llyt_renqi).performClick();
                    break;
                case SORT_KEY_PRICE:
                    mRootView.findViewById(R.id.llyt_price).performClick();
                    break;
                default:
                    // Not a sort key (the host's page selector "page_coach" ...): load unsorted.
                    mCurrentSort = SORT_DEFAULT;
                    updateListData(mParams);
                    break;
                }
            else {
                // With no selector argument, the first request goes out unsorted and filtered only
                // by city.
                mCurrentSort = SORT_DEFAULT;
                updateListData(mParams);
            }
            // Registered once, while the view is built; onDestroy removes it.
            mCityChooseManager = CityChooseManager.getInstance();
            mCityChooseManager.addCityChangeListener(this);
        } else {
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    private void initView() {
        mBgPop = mRootView.findViewById(R.id.bg_pop);
        mTvNoDataInfo = (TextView)mRootView.findViewById(R.id.tv_school_nodata);
        // 初始化排序bar
        View sortBar = mRootView.findViewById(R.id.schoollist_sort_bar);
        mRlytCity = (RelativeLayout)sortBar.findViewById(R.id.rlyt_city);
        mLlytKoubei = (LinearLayout)sortBar.findViewById(R.id.llyt_koubei);
        mLlytRenqi = (LinearLayout)sortBar.findViewById(R.id.llyt_renqi);
        mLlytPrice = (LinearLayout)sortBar.findViewById(R.id.llyt_price);

        mTvCity = (TextView)sortBar.findViewById(R.id.tv_city);
        mTvKoubei = (TextView)sortBar.findViewById(R.id.tv_koubei);
        mTvRenqi = (TextView)sortBar.findViewById(R.id.tv_renqi);
        mTvPrice = (TextView)sortBar.findViewById(R.id.tv_price);

        mIvKoubei = (ImageView)sortBar.findViewById(R.id.iv_koubei);
        mIvRenqi = (ImageView)sortBar.findViewById(R.id.iv_renqi);
        mIvPrice = (ImageView)sortBar.findViewById(R.id.iv_price);
        mIvCity = (ImageView)sortBar.findViewById(R.id.iv_city);
        mTvCity.setText(mSelectedCity);

        // 设置点击事件监听
        mRlytCity.setOnClickListener(this);
        mLlytKoubei.setOnClickListener(this);
        mLlytRenqi.setOnClickListener(this);
        mLlytPrice.setOnClickListener(this);

        // 初始化ListView
        toRefreshListView = (PullToRefreshListView)mRootView.findViewById(R.id.actual_listview);
        toRefreshListView.setOnRefreshListener(this);
        // Only pulling up at the list end triggers onRefresh, so a pull here always means loading
        // the next page.
        toRefreshListView.setMode(PullMode.PULL_FROM_END);
        // The banner is added as a list header at a fixed 88 dp height. initBanner collapses it to
        // 0 when there are no banners.
        scollBanner = (ScollBanner)View.inflate(getActivity(), R.layout.banner, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getActivity(), 88));
        scollBanner.setLayoutParams(params);
        ((ListView)toRefreshListView.getRefreshableView()).addHeaderView(scollBanner);
    }

    /**
     * Pre-increments the page: from page 1 the request asks for pageIndex 2 with pageSize 10.
     * onReceiveData later overwrites mPageIndex with the server's value.
     */
    private void getMoreData() {
        mParams.pageIndex = String.valueOf(++mPageIndex);
        mParams.pageSize = String.valueOf(DEFAULT_PAGE_SIZE);
        updateListData(mParams);
    }

    private void initParams() {
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);
        mSelectedCityId = UserPrefs.getFilterCityId(mContext);
        mSelectedCity = UserPrefs.getFilterCityName(mContext);
        mProId = UserPrefs.getFilterCityProid(mContext); // 省id
        // Filter-city preferences win. If either the id or the name is missing, the located city
        // is used instead, and only that branch sets mProName.
        if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
            mSelectedCityId = UserPrefs.getCityId(mContext);
            mSelectedCity = UserPrefs.getCityName(mContext);
            mProId = UserPrefs.getProId(mContext);
            mProName = UserPrefs.getProName(mContext);

            // Second fallback: the default city with its province id and the default coordinates.
            if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
                // 默认北京
                mSelectedCityId = DEFAULT_FILTER_CITY_ID;
                mSelectedCity = DEFAULT_FILTER_CITY_NAME;
                mProId = DEFAULT_FILTER_PRO_ID;
                latitude = DEFAULT_LAT_VALUE;
                longitude = DEFAULT_LON_VALUE;
            }
        }

        // 请求用的经纬度
        mParams.latitude = latitude;
        mParams.longitude = longitude;
        // The first filter carries only the city id, e.g. {"filtercityid":"1"} for the default
        // city.
        mFilterParams.put("filtercityid", mSelectedCityId);
        mParams.filter = getFilterValue(mFilterParams);
    }

    /** 根据排序状态，重新请求数据 **/
    private void onSortStateChanged(String sort, String sortBy) {
        // Clearing first keeps at most one sort key in the filter. The page goes back to 1, so the
        // request reloads the banner and the update methods replace rather than append.
        mFilterParams.clear();
        mPageIndex = 1;
        mParams.pageIndex = String.valueOf(mPageIndex);
        mFilterParams.put("filtercityid", "" + mSelectedCityId);
        mFilterParams.put(sortBy, sort);
        mParams.filter = getFilterValue(mFilterParams);

        // Empties whichever adapters exist, so rows from the previous sort or city do not stay
        // visible while the new first page loads.
        if (mCoachListAdapter != null) {
            mCoachListAdapter.setItems(null);
        }
        if (mSchoolListAdapter != null) {
            mSchoolListAdapter.setItems(null);
        }
        if (mPeilianListAdapter != null) {
            mPeilianListAdapter.setItems(null);
        }
        updateListData(mParams);
    }

    private void updateListData(ExtraStrings params) {
        // The banner is refreshed only for first-page requests, not when loading more.
        if (mPageIndex == 1) {
            initBanner();
        }
        updateData(params);
    }

    /**
     * Builds a flat JSON object string by concatenation, in HashMap iteration order. For example,
     * city 5 sorted by price asc gives {"filtercityid":"5","price":"asc"} or the same pairs
     * swapped.
     */
    private String getFilterValue(HashMap<String, String> filterParams) {
        StringBuilder temp = new StringBuilder();
        Set<String> keys = filterParams.keySet();
        Iterator<String> iterator = keys.iterator();
        temp.append("{");
        while (iterator.hasNext()) {
            // After the opening brace, the length exceeds 3 only once an entry has been written.
            // So a comma goes before every entry except the first.
            if (temp.length() > 3) {
                temp.append(",");
            }
            String key = iterator.next();
            temp.append("\"" + key + "\":\"" + filterParams.get(key) + "\"");
        }
        temp.append("}");
        return temp.toString();
    }

    @Override
    protected ExtraStrings getParams() {
        return mParams;
    };

    /** 显示城市选择窗口 **/
    private void showCityWindow() {
        CityChoosePopup mCityPopup;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Before Honeycomb the popup is built from an inflated content view and bound to the
        // activity; on newer versions the popup builds its own content. In both cases it spans the
        // full screen size in pixels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_selectcity, null);
            mCityPopup = new CityChoosePopup(contentView, width, height);
            mCityPopup.attachActivity(getActivity());
        } else {
            mCityPopup = new CityChoosePopup(getActivity(), width, height);
        }
        // The host activity must be a SchoolListActivity that implements CityChooseListener, or
        // this cast throws ClassCastException.
        mCityPopup.setCityChooseListener((CityChooseListener)(SchoolListActivity)getActivity());
        mCityPopup.setOnDismissListener(new CityPopupDismissListener(this));
        // An empty province id becomes 1, and a non-numeric one makes parseInt throw
        // NumberFormatException.
        int proId = TextUtils.isEmpty(mProId) ? 1 : Integer.parseInt(mProId);
        mCityPopup.show(mTvCity, proId);
        // While the popup is shown, the dim background fades in over 500 ms and the city arrow
        // icon switches to list_bt01.
        mBgPop.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(500);
        mBgPop.startAnimation(alphaAnim);
        mIvCity.setImageResource(R.drawable.list_bt01);
    }

    @Override
    public void onClick(View v) {
        // The tag is the button's current sort direction, set by resetOtherViewStatus or the
        // update methods. The city row's tag is not used.
        String sort = (String)v.getTag();
        switch (v.getId()) {
        case R.id.rlyt_city:
            showCityWindow();
            break;
        case R.id.llyt_koubei:
            // The label is highlighted after updateSortBar returns, because a first click runs
            // resetOtherViewStatus, which sets every label back to the default color.
            updateSortBar(sort, mLlytKoubei, mIvKoubei, SORT_KEY_KOUBEI);
            mTvKoubei.setTextColor(mColorSelected);
            break;
        case R.id.llyt_renqi:
            updateSortBar(sort, mLlytRenqi, mIvRenqi, SORT_KEY_RENQI);
            mTvRenqi.setTextColor(mColorSelected);
            break;
        case R.id.llyt_price:
            updatePriceButton(sort);
            mTvPrice.setTextColor(mColorSelected);
            break;

        default:
            break;
        }

    }

    /**
     * Cycles a koubei or renqi button: default goes to desc, desc to asc, and asc back to desc, so
     * three clicks request desc, asc, desc. sort must not be null, which holds once
     * resetOtherViewStatus has tagged the buttons.
     */
    private void updateSortBar(String sort, LinearLayout view, ImageView imgv, String sortBy) {
        if (SORT_DEFAULT.equals(sort)) {
            // Leaving the default state resets the other buttons first. That reset already sets
            // this icon to sort_des, so no icon change is needed here.
            resetOtherViewStatus(SORT_DEFAULT);
            mCurrentSort = SORT_DES;
        } else if (sort.equals(SORT_DES)) {
            mCurrentSort = SORT_ASC;
            imgv.setImageResource(R.drawable.sort_asc);
        } else {
            mCurrentSort = SORT_DES;
            imgv.setImageResource(R.drawable.sort_des);
        }
        view.setTag(mCurrentSort);
        onSortStateChanged(mCurrentSort, sortBy);
    }

    /**
     * Price cycles the other way: default goes to asc, asc to desc, and desc back to asc.
     */
    private void updatePriceButton(String sort) {
        if (SORT_DEFAULT.equals(sort)) {
            resetOtherViewStatus(SORT_DEFAULT);
            mCurrentSort = SORT_ASC;
        } else if (sort.equals(SORT_ASC)) {
            mCurrentSort = SORT_DES;
            mIvPrice.setImageResource(R.drawable.sort_des);
        } else {
            mCurrentSort = SORT_ASC;
            mIvPrice.setImageResource(R.drawable.sort_asc);
        }
        mLlytPrice.setTag(mCurrentSort);
        onSortStateChanged(mCurrentSort, SORT_KEY_PRICE);
    }

    // 重置其它sort 的状态
    private void resetOtherViewStatus(String sort) {
        // Tags go back to the default so a later click restarts each button's cycle, and icons go
        // back to each button's first direction.
        mLlytKoubei.setTag(sort);
        mLlytRenqi.setTag(sort);
        mLlytPrice.setTag(sort);

        mTvKoubei.setTextColor(mColorDefault);
        mTvRenqi.setTextColor(mColorDefault);
        mTvPrice.setTextColor(mColorDefault);

        mIvKoubei.setImageResource(R.drawable.sort_des);
        mIvRenqi.setImageResource(R.drawable.sort_des);
        mIvPrice.setImageResource(R.drawable.sort_asc);

    }

    /** 初始化banner数据，和设置banner点击事件 **/
    private void initBanner() {
        // With no banners the header stays in the list but its height is set to 0, which hides it.
        List<BannerData> datas = BannerDataManager.getInstance(getActivity()).getBanners(4);
        if (datas == null || datas.isEmpty()) {
            scollBanner.getLayoutParams().height = 0;
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ScollBannerAdapter adapter = new ScollBannerAdapter(getActivity(), datas);
        adapter.addBannerClickListener(new BannerClickListener(this));
        scollBanner.setAdapter(adapter);
        scollBanner.setVisibility(View.VISIBLE);
        // Restores the 88 dp height from initView, in case an earlier call collapsed it.
        scollBanner.getLayoutParams().height = DeviceUtil.dip2px(getActivity(), 88);
    }

    /**
     * Fills the action of the item at position with a DetailParams holding the subclass's detail
     * type and the item's info id, then returns that action. position must be a valid index into
     * listData.
     */
    final Action getParamedAction(List<? extends BaseSchoolItem> listData, int position) {
        Action<DetailParams> action = listData.get(position).getAction();
        DetailParams p = new DetailParams();
        p.detailType = getDetailType();
        p.id = listData.get(position).getInfoid();
        action.setExtparam(p);
        return action;
    }

    @Override
    public void onFilterCityChanged(City filterCity) {
        // Compares by city name, not id, so picking the city already selected does nothing.
        if (TextUtils.isEmpty(mSelectedCity) || !mSelectedCity.equals(filterCity.getName())) {
            mTvCity.setText(filterCity.getName());
            mSelectedCityId = filterCity.getId();
            mSelectedCity = filterCity.getName();
            mProId = filterCity.getProid();
            resetOtherViewStatus(SORT_DEFAULT);
            // Empty sort arguments put an empty key with an empty value into the filter, e.g.
            // {"filtercityid":"3","":""} in some order, and restart unsorted at page one.
            onSortStateChanged("", "");
        }
    }

    @Override
    public void onReceiveData(T data) {
        // Stores the server's paging state, so mPageIndex follows the response rather than the
        // local counter, then stops the pull spinner.
        BaseSchlPageList item = (BaseSchlPageList)data;
        isLastPage = item.isLastpage();
        mPageIndex = item.getPageindex();
        mPageSize = item.getPagesize();
        toRefreshListView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inherited load status is applied again on resume only while the list is on its first
        // page.
        if (mPageIndex == 1) {
            setLoadStatus(getCurrentLoadStatus());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered once in onCreateView; a destroyed list no longer follows city changes.
        CityChooseManager.getInstance().removeCityChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBundleArguments must return a non-null bundle. Its filterparams value is the page
        // selector that getChildRootView matches against the sort keys.
        Bundle extras = initBundleArguments();
        mListType = extras.getInt(LIST_TYPE);
        mCurrentSort = extras.getString("filterparams");
    }

    protected abstract Bundle initBundleArguments();

    @Override
    protected boolean interceptDisplay() {
        // Returns true for any page after the first and false on page one. While paging, an
        // inherited status of 3 or 4 also shows error_loading_more as a toast.
        int currentLoadStatus = getCurrentLoadStatus();
        if (mPageIndex > 1) {
            if (currentLoadStatus == 3 || currentLoadStatus == 4) {
                ToastUtil.showToast(mContext, R.string.error_loading_more);
            }
            return true;
        }
        return false;
    };

    /** 驾校列表的更新 **/
    final void updateSchoolList(SchoolItemList SchoolItemList) {
        // A null or empty page shows the no-data text and returns without touching the adapter, so
        // rows from earlier pages stay in place.
        final List<SchoolItem> datalist = SchoolItemList.getInfolist();
        if (!checkDataIsValid(datalist)) {
            return;
        }
        // The first non-empty response creates the adapter with type 0 and installs the item click
        // handler.
        if (null == mSchoolListAdapter) {
            schoolList = datalist;
            mSchoolListAdapter = new SchoolListAdapter(mContext, schoolList, 0);
            toRefreshListView.setAdapter(mSchoolListAdapter);
            toRefreshListView.setOnItemClickListener(new SchoolItemClickListener(this));
        } else {
            // Later pages are appended to the current list; page one replaces it with the response
            // list itself.
            if (mPageIndex > 1) {
                schoolList.addAll(datalist);
                mSchoolListAdapter.setItems(schoolList);
            } else {
                schoolList.clear();
                schoolList = datalist;
                mSchoolListAdapter.setItems(schoolList);
            }
        }
        // On the last page the pull spinner is stopped here as well.
        if (SchoolItemList.isLastpage()) {
            toRefreshListView.onRefreshComplete();
        }
    }

    /** 教练列表的更新 **/
    final void updateCoachList(CoachItemList CoachItemList) {
        // Same flow as the school list, except that the adapter takes mListType as its type.
        final List<CoachItem> datalist = CoachItemList.getInfolist();
        if (!checkDataIsValid(datalist)) {
            return;
        }
        if (null == mCoachListAdapter) {
            jlList = datalist;
            mCoachListAdapter = new SchoolListAdapter(mContext, jlList, mListType);
            toRefreshListView.setAdapter(mCoachListAdapter);
            toRefreshListView.setOnItemClickListener(new CoachItemClickListener(this));
        } else {
            if (mPageIndex > 1) {
                jlList.addAll(datalist);
                mCoachListAdapter.setItems(jlList);
            } else {
                jlList.clear();
                jlList = datalist;
                mCoachListAdapter.setItems(jlList);
            }
        }
        if (CoachItemList.isLastpage()) {
            toRefreshListView.onRefreshComplete();
        }
    }

    /** 陪练列表的更新 **/
    final void updatePeilianList(PeilianItemList peilianItemList) {
        // Same flow again, with the peilian click handler.
        final List<PeilianItem> datalist = peilianItemList.getInfolist();
        if (!checkDataIsValid(datalist)) {
            return;
        }
        if (null == mPeilianListAdapter) {
            plList = datalist;
            mPeilianListAdapter = new SchoolListAdapter(mContext, plList, mListType);
            toRefreshListView.setAdapter(mPeilianListAdapter);
            toRefreshListView.setOnItemClickListener(new PeilianItemClickListener(this));
        } else {
            if (mPageIndex > 1) {
                plList.addAll(datalist);
                mPeilianListAdapter.setItems(plList);
            } else {
                plList.clear();
                plList = datalist;
                mPeilianListAdapter.setItems(plList);
            }
        }
        if (peilianItemList.isLastpage()) {
            toRefreshListView.onRefreshComplete();
        }
    }

    /** 检查数据 **/
    private boolean checkDataIsValid(List<? extends BaseSchoolItem> listData) {
        // mListType indexes the no-records string array, so it must be less than that array's
        // length.
        if (listData == null || listData.size() == 0) {
            String[] noRecordStrs = mContext.getResources().getStringArray(R.array.no_records_info);
            mTvNoDataInfo.setText(noRecordStrs[mListType]);
            mTvNoDataInfo.setVisibility(View.VISIBLE);
            return false;
        } else {
            mTvNoDataInfo.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void onRefresh(PullRefreshBase<ListView> refreshView) {
        // On the last page the spinner is closed at once and a toast is shown instead of sending a
        // request.
        if (isLastPage) {
            toRefreshListView.onRefreshComplete();
            ToastUtil.showToast(getActivity(), "已经是最后一页了");
        } else {
            // Otherwise the pull header shows the current date and time as its last-updated label
            // before the next page is requested.
            String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            getMoreData();
        }
    }

}
