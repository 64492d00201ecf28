/*
 * Brand-browsing page with several parts: a pinned-header list of all brands grouped by sort
 * letter, a header of banners, guide buttons and a hot-brand grid, a letter side bar and a right
 * drawer. onCreate builds the lists and adapters that getChildRootView binds, so it must run
 * first. Cached brand data is shown as soon as the view is built. Fresh data from BrandListNetWork
 * arrives in onReceiveData, which redraws through handList2map and then saves it. onBrandClick,
 * given a brand entry, reuses one request object to load that brand's lines through
 * BrandRightNetWork.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.business.WebPageLauncher;
import com.quameto.ui.activitys.AllDriveGuideActivity;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.EmptyViewHolder;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.PinnedHeaderListView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.SideBar;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.AppHelper;
import com.quameto.util.FileUtils;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.net.NewCarDataCache;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.ParamUrlRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CarTypeFragment extends BaseNetWorkFragment<CarBrand, ParamUrlRequest> implements View.OnClickListener {

    private com.quameto.ui.adatpers.newcar.HotBrandGridAdapter mBrandGridAdapter;
    PinnedHeaderListView mBrandList;
    PullToRefreshListView mCarList;
    Context mContext;
    /**
     * Keys are sort letters in the order they first appear in the brand list. BrandListAdapter was
     * handed this same map in onCreate, so the map is cleared and refilled, never replaced.
     */
    LinkedHashMap<String, List<CarBrand.AllListEntity>> mCurrentMaps = new LinkedHashMap<String, List<CarBrand.AllListEntity>>();

    /**
     * The hot-brand grid adapter holds this same instance, so it is refilled in place.
     */
    List<CarBrand.AllListEntity> mHotList;
    com.quameto.ui.adatpers.newcar.BrandDrawerAdapter mDrawerAdapter;

    /**
     * Replaced by reference on each handList2map call, and read by addSideBar to build the letter
     * index.
     */
    private List<CarBrand.AllListEntity> mAllList;
    View mCarListHeader;
    private String mCurrentBid;
    com.quameto.ui.adatpers.newcar.BrandListAdapter mBrandListAdapter;
    private NoScrollGridView mNoScrollGridView;
    private ParamUrlRequest mNetParams;
    /**
     * Loads the lines of a selected brand; it is created once in onCreate and shared by every
     * onBrandClick.
     */
    private SimpleNetWorkModel<CarBrandRight, BaseRequest> mNetWork;
    private DrawerLayout mDrawerLayout;
    List<CarBrandRight.ListEntity> mListEntities;
    private ScollBanner mScollBanner;
    private ScollBannerAdapter mBannerAdapter;
    private CarTypeBannerClickListener mBannerClickListener;
    private View mRootView;
    private SideBar mSideBar;

    private EmptyViewHolder onItemClickListener = new BrandItemClickListener(this);

    /**
     * Rebuilds the letter side bar from mAllList. Letters are kept in first-seen order without
     * duplicates, which is the same order as the keys of mCurrentMaps, so the index matches the
     * list sections. Example: sort letters A, A, B, D give the bar A, B, D.
     */
    private void addSideBar() {
        final SideBar sideBar = new SideBar(mContext);
        TextView viewById = (TextView) mRootView.findViewById(R.id.dialog_);
        sideBar.setTextView(viewById);
        sideBar.setTextColor(R.color.title_text_blue);
        List<String> letterList = new ArrayList<String>();
        for (CarBrand.AllListEntity allListEntity : mAllList) {
            if (!letterList.contains(allListEntity.getSortLetter())) {
                letterList.add(allListEntity.getSortLetter());
            }
        }
        sideBar.setLetters(letterList.toArray(new String[letterList.size()]));
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        LinearLayout parent = (LinearLayout) mRootView.findViewById(R.id.su);
        // A side bar from an earlier data load is removed first, so repeated loads leave one bar
        // rather than a stack of them.
        if (mSideBar != null) {
            parent.removeView(mSideBar);
        }
        mSideBar = sideBar;
        parent.addView(sideBar);

    }

    private void initBannerData(View view) {
        List<BannerData> banners = BannerDataManager.getInstance(getActivity()).getBanners(8);
        mScollBanner = (ScollBanner) view.findViewById(R.id.news_banner);
        mBannerAdapter = new ScollBannerAdapter(getActivity(), banners);
        // The adapter keeps its click listeners only weakly, so this fragment holds the listener.
        mBannerClickListener = new CarTypeBannerClickListener(this);
        mBannerAdapter.addBannerClickListener(mBannerClickListener);
        mScollBanner.setAdapter(mBannerAdapter);
        // The banner keeps its layout's default visibility when there are no banners; it is only
        // made visible when the list has entries.
        if (banners == null || banners.isEmpty()) {
        } else {
            mScollBanner.setVisibility(View.VISIBLE);
        }
    }

    private View[] mItemView;
    /**
     * Each id must exist inside the header_grid view, because initHeaderGrid dereferences every
     * lookup; a missing id throws a NullPointerException.
     */
    private final int[] mItemViewIds = new int[]{
            R.id.button_newcar_chejbuzhi,
            R.id.button_newcar_chebiao,
            R.id.button_newcar_jinlu,
            R.id.button_newcar_knowledge,
            R.id.button_newcar_notice,
            R.id.tv_drive_car_guidelines
    };

    private void initHeaderGrid(View view) {
        View headerGridView = view.findViewById(R.id.header_grid);
        headerGridView.setBackgroundColor(getResources().getColor(R.color.bg_function_banner));
        mItemView = new View[mItemViewIds.length];
        for (int i = 0; i < mItemViewIds.length; i++) {
            mItemView[i] = headerGridView.findViewById(mItemViewIds[i]);
            mItemView[i].setOnClickListener(this);
            // Only the drive-guide entry gets its icon and title set in code. The image and title
            // views are looked up from the whole header view, not from the item.
            if (mItemViewIds[i] == R.id.tv_drive_car_guidelines) {
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                imageView.setImageResource(R.drawable.icon_buy_guidelines);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                textView.setText("查看购车指南");
            }
        }
    }

    private void initWish(View view) {
        // topLayerView always builds a new view, so each call adds one more image to rl_root;
        // getChildRootView calls this once per inflated root.
        View top = topLayerView();
        if (top != null) {
            RelativeLayout rl_root = (RelativeLayout) mRootView.findViewById(R.id.rl_root);
            rl_root.addView(top);
        }
    }

    /**
     * The drawer is set to LOCK_MODE_LOCKED_CLOSED in getChildRootView, so it cannot be swiped
     * open. This method opens or closes the right drawer from code.
     */
    final void toggleDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }


    /**
     * Floating image pinned to the left edge, with a top margin of 195 dp converted to pixels by
     * AppHelper.dpToPx.
     */
    private View topLayerView() {
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.topMargin = AppHelper.dpToPx(mContext, 195);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.lucky_signwall);
        imageView.setOnClickListener(new WishClickListener(this));
        return imageView;
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // The root view is built once and kept across view recreation. On later calls it is
        // detached from its old parent, since a View can have only one parent and adding it to the
        // new container would otherwise fail.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_demo_brand, null);
            mBrandList = (PinnedHeaderListView) mRootView.findViewById(R.id.list_brand);
            mDrawerLayout = (DrawerLayout) mRootView.findViewById(R.id.drawerlayout);
            mCarList = (PullToRefreshListView) mRootView.findViewById(R.id.list_car);
            mCarList.setMode(PullMode.DISABLED);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mCarListHeader = inflater.inflate(R.layout.fragment_demo_brand_car_header, null);
            initBannerData(mCarListHeader);
            initHeaderGrid(mCarListHeader);
            initWish(mRootView);
            mNoScrollGridView = (NoScrollGridView) mCarListHeader.findViewById(R.id.hot_grid);
            //onbrand click listener
            mBrandList.setMyOnItemClickListener(onItemClickListener);
            mNoScrollGridView.setAdapter(mBrandGridAdapter);
            // The header is fully set up and added with addHeaderView before setAdapter, which is
            // the order ListView requires on older Android releases.
            mBrandList.addHeaderView(mCarListHeader);
            mBrandList.setAdapter(mBrandListAdapter);
            mNoScrollGridView.setOnItemClickListener(new HotBrandItemClickListener(this));
            // Cached brand data fills the lists before any network result arrives. handList2map
            // ignores a null cache, so with no cache the lists start empty.
            handList2map(NewCarDataCache.loadBrand(mContext));
            updateData();
        } else {
            ViewGroup rootView = (ViewGroup) (mRootView.getParent());
            rootView.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    protected NetWorkModel<CarBrand, ParamUrlRequest> getNetWorkModel(Context context) {

        // Uses mContext from onCreate rather than the context argument.
        return new BrandListNetWork(this, mContext);
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    @Override
    protected ParamUrlRequest getParams() {
        return new BrandListParams(this);
    }

    /**
     * Builds an article address by appending the id string, unchanged, to a fixed base.
     */
    public String getUrl(String id) {

        String api = "http://bbs.api.carguide.example/news/h5/detail/306/";
        return api.concat(id);
    }

    @Override
    public void onClick(View v) {
        // Each of the five article buttons opens one web page with a fixed title and article id.
        // The guide button starts AllDriveGuideActivity instead.
        switch (v.getId()) {
            case R.id.button_newcar_knowledge:
                WebPageLauncher.openWebPage(mContext, "购车基本知识", getUrl("760116703518720"));
                break;
            case R.id.button_newcar_notice:
                WebPageLauncher.openWebPage(mContext, "选新车还是二手车", getUrl("881666907824128"));
                break;
            case R.id.button_newcar_chebiao:
                WebPageLauncher.openWebPage(mContext, "选新车注意什么", getUrl("884084219387904"));
                break;
            case R.id.button_newcar_chejbuzhi:
                WebPageLauncher.openWebPage(mContext, "4s店的\"潜规则\"", getUrl("885922406719488"));
                break;
            case R.id.button_newcar_jinlu:
                WebPageLauncher.openWebPage(mContext, "买二手车的流程", getUrl("988616333058048"));
                break;
            case R.id.tv_drive_car_guidelines:
                Intent intent = new Intent(mContext, AllDriveGuideActivity.class);
                // The activity is started only while the fragment is attached to an activity that
                // is not finishing; otherwise the tap does nothing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mHotList = new ArrayList<CarBrand.AllListEntity>();
        mAllList = new ArrayList<CarBrand.AllListEntity>();
        mBrandGridAdapter = new com.quameto.ui.adatpers.newcar.HotBrandGridAdapter(mContext, mHotList);
        mBrandListAdapter = new com.quameto.ui.adatpers.newcar.BrandListAdapter<CarBrand.AllListEntity>(mContext, mCurrentMaps);
        mNetParams = new EmptyBrandParams(this);
        mNetWork = new BrandRightNetWork(this, mContext);
        mListEntities = new ArrayList<CarBrandRight.ListEntity>();
    }

    @Override
    public void onReceiveData(CarBrand model) {
        // The new data is shown first and then written to new_car_brand.json through FileUtils.
        handList2map(model);
        FileUtils.saveObject(getActivity(), "new_car_brand.json", model);
    }

    /**
     * Refreshes all views from one CarBrand; a null model leaves everything as it was. Hot brands
     * and the letter map are refilled in place because their adapters hold those same objects, and
     * then the side bar is rebuilt. getHotList and getAllList are expected to be non-null.
     */
    public void handList2map(CarBrand model) {
        if (model != null) {
            mHotList.clear();
            mHotList.addAll(model.getHotList());
            mAllList = model.getAllList();
            mBrandGridAdapter.notifyDataSetChanged();
            mCurrentMaps.clear();
            // Groups entries by sort letter and keeps list order within each letter. Example:
            // entries x(A), y(B), z(A) give A:[x, z], B:[y].
            for (CarBrand.AllListEntity entity : model.getAllList()) {
                List<CarBrand.AllListEntity> list = mCurrentMaps.get(entity.getSortLetter());
                if (list == null) {
                    list = new ArrayList<CarBrand.AllListEntity>();
                    mCurrentMaps.put(entity.getSortLetter(), list);
                }
                list.add(entity);
            }
            mBrandListAdapter.notifyDataSetChanged();
            addSideBar();
        }
    }


    public void onBrandClick(CarBrand.AllListEntity item) {
        // mCurrentBid keeps the pid of the last brand passed in. The single mNetParams is changed
        // in place, so for pid 12 its tail becomes brand/12/firmline for this load.
        mCurrentBid = item.getPid();
        mNetParams.setTailUrl("brand/" + mCurrentBid + "/firmline");
        mNetWork.load(mNetParams, new BrandRightCallback(this, item));
    }

    /**
     * Closes the right drawer if it is open.
     *
     * @return true if the drawer was open and has been closed
     */
    public boolean isDrawerOpen() {
        // Before getChildRootView has run, mDrawerLayout is null and this returns false.
        if (mDrawerLayout != null
                && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return false;
    }
}
