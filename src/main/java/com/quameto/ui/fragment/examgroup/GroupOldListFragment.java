/*
 * Shows one category's posts as a pull-to-refresh list, with a header holding the category info,
 * the tab buttons, a banner and rows for activities and pinned posts. getChildRootView reads the
 * arguments, builds the list, and calls addHeader, which builds the tabs and sets mRequestType to
 * the first tab. onRefresh and onLoadMore set bRefresh and call updateData. Responses come back
 * through onReceiveData, which fills the header and caches the page in mCircleInfo under the tab
 * it was asked for. Picking a tab changes mRequestType before refreshing, and mCurType follows it
 * only once the response arrives, so the old tab's list stays on screen until then.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.ui.adatpers.BaseCircleAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.examgroup.GroupCircleAdapter;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullableview.PullRefreshCallback;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GroupOldListFragment extends BaseNetWorkFragment<NewCircleInfo, BaseRequest> implements PullRefreshCallback {

    /**
     * Page data per tab value; updateCircleInfo replaces an entry on page 1 and appends later
     * pages to it.
     */
    protected Map<Integer, NewCircleInfo> mCircleInfo = new WeakHashMap<Integer, NewCircleInfo>();//数据集合
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;//listview ScollView容器
    protected BaseCircleAdapter mCircleAdapter = null;

    private String mCateName;
    private String mCateID;
    String mCateType;
    /**
     * Width-to-height ratio of the banner: a 720 px wide banner gets (int)(720 / 4.44) = 162 px of
     * height.
     */
    private static final float BANNER_RATIO = 4.44F;

    /**
     * Set the first time setUserVisibleHint schedules the automatic load, so that load happens at
     * most once.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * onRefresh sets this to true and onLoadMore sets it to false, each just before calling
     * updateData.
     */
    boolean bRefresh = true;

    /**
     * mRequestType is the tab value sent with the next request (addExtraGetParam); mCurType is the
     * tab whose cached data is shown, copied from mRequestType when a response is handled.
     */
    int mRequestType = 1;
    int mCurType = 1;

    protected SimpleDraweeView imvLogo;
    protected TextView txvName;
    protected TextView txvTopicNum;
    protected TextView txvUserNum;

    private LinearLayout mHeaderContaner;
    private RadioGroup rgGroupSelect;
    private RelativeLayout panelGroupInfo;

    ScollBanner mBanner;
    ScollBannerAdapter mBannerAdapter;

    /**
     * Adds one button per getTabInfo entry, in the map's iteration order, and keeps each entry's
     * value in the button's tag. The first button gets the left background and sets mRequestType,
     * the last gets the right one, and the rest get the middle one. With the default two tabs,
     * "全部" (1) is left and selected, and "热帖" (2) is right. A null map hides the tab row instead.
     */
    private void createRadioButton() {
        Map<String, Integer> tabinfo = getTabInfo();

        if (tabinfo == null) {
            setTabPanelVisibility(false);
        } else {
            rgGroupSelect.setVisibility(View.VISIBLE);
            // Drops buttons from an earlier build so tabs are not added twice.
            rgGroupSelect.removeAllViewsInLayout();

            int index = 0;
            for (Map.Entry<String, Integer> entry : tabinfo.entrySet()) {
                RadioButton radioButton = new RadioButton(mContext);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                int ypadding = DeviceUtil.dpToPx(mContext, 8);
                int xpadding = DeviceUtil.dpToPx(mContext, 15);

                radioButton.setPadding(xpadding, ypadding, xpadding, ypadding);

                radioButton.setLayoutParams(params);
                radioButton.setText(entry.getKey());
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setTag(entry.getValue());
                radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                radioButton.setTextColor(getResources().getColorStateList(R.color.text_selector_title));
                radioButton.setGravity(Gravity.CENTER);

                // With a single entry, index 0 is also the last index, but only the
                // left-background branch runs.
                if (index == 0) {
                    mRequestType = entry.getValue();
                    radioButton.setBackgroundResource(R.drawable.radiobtn_left_selector);
                } else if (index == (tabinfo.size() - 1)) {
                    radioButton.setBackgroundResource(R.drawable.radiobtn_right_selector);
                } else {
                    radioButton.setBackgroundResource(R.drawable.radiobtn_mid_selector);
                }
                rgGroupSelect.addView(radioButton);
                index++;
            }

            // The first button is checked before the listener is attached, so the initial
            // selection triggers no log event and no reload.
            rgGroupSelect.check(((RadioButton) rgGroupSelect.getChildAt(0)).getId());
            rgGroupSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    radioButton.requestFocus();
                    // Tapping the tab that is already requested does nothing.
                    if (mRequestType == (Integer) radioButton.getTag()) {
                        return;
                    }
                    // mRequestType must change before onRefresh so that addExtraGetParam sends the
                    // new listtype.
                    mRequestType = (Integer) radioButton.getTag();
                    writeClientLogQuameto(mRequestType);
                    onRefresh(null);
                    updateBanner();
                }
            });
        }
    }

    /**
     * Logs a page view for tab values 2, 3 and 4 only; any other value, such as the default 1,
     * logs nothing.
     */
    protected void writeClientLogQuameto(int nType) {
        switch (nType) {
            case 2:
                StatisticsManager.onEvent(this, "Community_hotlistPV", false);
                break;
            case 3:
                StatisticsManager.onEvent(this, "Community_newlistPV", false);
                break;
            case 4:
                StatisticsManager.onEvent(this, "Community_essentialPV", false);
                break;
        }
    }

    /**
     * Appends one row per entity to the header container; setHeader clears the container first.
     * Type 0 uses the activity icon and a multi-line title; any other type uses the pinned icon
     * and one ellipsized line. Each row's tag holds the entity's click action, and a
     * GroupOldListTopClickListener is attached to it. A null list adds nothing.
     */
    private void setHeaderData(int nType, List<NewCircleInfo.ActivitiesEntity> activitiesEntitys) {

        if (activitiesEntitys == null) {
            return;
        }
        for (NewCircleInfo.ActivitiesEntity entity : activitiesEntitys) {
            View view = View.inflate(mContext, R.layout.view_group_list_top_item, null);
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource((nType == 0) ? R.drawable.circle_huodong : R.drawable.circle_top);
            TextView textView = (TextView) view.findViewById(R.id.tv_string);
            textView.setText(entity.getTitle());
            if (nType != 0) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
            }
            view.setTag(entity.getClickaction());
            mHeaderContaner.addView(view);
            view.setOnClickListener(new GroupOldListTopClickListener(this));
        }
    }

    /**
     * The height depends on the banner's width, which is only known after layout, so the sizing
     * runs in a global-layout callback that removes itself and therefore runs once per call.
     */
    private void setBanner(final List<BannerData> data) {
        mBanner.setVisibility(View.VISIBLE);
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mBanner.getViewTreeObserver();
                // removeOnGlobalLayoutListener exists from API 16; older devices use the earlier
                // method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams params = mBanner.getLayoutParams();
                float w = mBanner.getWidth();
                params.height = (int) (w / BANNER_RATIO);
                mBanner.setLayoutParams(params);
                // Builds the adapter on the first call; later calls swap in the new list and
                // notify the adapter.
                if (mBannerAdapter == null) {
                    mBannerAdapter = new ScollBannerAdapter(getActivity(), data);
                    mBanner.setAdapter(mBannerAdapter);
                } else {
                    mBannerAdapter.setDataList(data);
                    mBannerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public String getCateName() {
        return mCateName;
    }

    public String getCateID() {
        return mCateID;
    }

    public String getCateType() {
        return mCateType;
    }

    /**
     * The tab value of the list asked for last (listtype or, for the goddess list, type).
     */
    public int getRequestType() {
        return mRequestType;
    }

    /**
     * Adds the category id and the current tab value; after choosing "热帖" this sends listtype=2.
     */
    protected void addExtraGetParam(HashMap<String, String> params) {
        params.put("cateid", mCateID);
        params.put("listtype", "" + mRequestType);
    }

    /**
     * Must run after lvCircleContainer is set, because the header is added to its list.
     * rgGroupSelect is looked up before createRadioButton because that method fills it.
     */
    protected void addHeader() {
        View header = View.inflate(mContext, R.layout.fragment_group_list_header, null);
        mBanner = (ScollBanner) header.findViewById(R.id.category_banner);

        imvLogo = (SimpleDraweeView) header.findViewById(R.id.imv_logo);
        txvName = (TextView) header.findViewById(R.id.txv_name);
        txvTopicNum = (TextView) header.findViewById(R.id.txv_topic_num);
        txvUserNum = (TextView) header.findViewById(R.id.txv_user_num);
        panelGroupInfo = (RelativeLayout) header.findViewById(R.id.panel_group_info);

        rgGroupSelect = (RadioGroup) header.findViewById(R.id.rg_group_select);
        createRadioButton();

        mHeaderContaner = (LinearLayout) header.findViewById(R.id.ll_container);

        lvCircleContainer.getPullableView().addHeaderView(header);
    }

    /**
     * Returns the articles cached for the tab now on screen, or null if that tab has no data yet.
     */
    protected List<CircleItemInfo> getArticles() {
        return (getCircleInfo(mCurType) == null) ? null : getCircleInfo(mCurType).getArticles();
    }

    public List<CircleItemInfo> getArticles(int nType) {
        return (getCircleInfo(nType) == null) ? null : getCircleInfo(nType).getArticles();
    }

    public NewCircleInfo getCircleInfo(int nType) {
        // Returns null when the map is null or holds nothing for nType.
        return ((mCircleInfo == null || mCircleInfo.get(nType) == null) ? null : mCircleInfo.get(nType));
    }

    public NewCircleInfo getCircleInfo() {
        return ((mCircleInfo == null || mCircleInfo.get(mCurType) == null) ? null : mCircleInfo.get(mCurType));
    }

    protected String getEmptyString() {
        return "相关帖子为空";
    }

    /**
     * 列表请求的接口路径
     */
    protected String getTailUrl() {
        return "jkq/list/catearticles";
    }

    protected boolean isGroupDetail() {
        return false;
    }

    /**
     * Two flags passed to GroupCircleAdapter as its third argument.
     */
    protected boolean[] isUserItem() {
        return new boolean[]{false, false};
    }

    protected boolean isShowGroup() {
        return false;
    }

    /**
     * 判断当前是否为问答栏目
     */
    protected boolean isWenDa() {
        return false;
    }

    /**
     * 获取圈子头部的切换导航Map
     */
    protected Map<String, Integer> getTabInfo() {
        // A LinkedHashMap keeps insertion order, which fixes the button order and makes the first
        // entry the default tab. Subclasses can return other tabs, or null to hide the tab row.
        return new LinkedHashMap<String, Integer>() {
            {
                put("全部", 1);
                put("热帖", 2);
            }
        };
    }

    public Handler getHandler() {
        // Returns a new handler on every call.
        return new CircleMessageHandler(this);
    }

    @Override
    protected void setLoadStatus(int nLoadStatus) {
        super.setLoadStatus(nLoadStatus);

        // For load statuses 3 and 4, stops the refresh indicator. Load-more stays enabled while
        // the current tab has no data or its page is not the last one.
        if (nLoadStatus == 3 || nLoadStatus == 4) {
            lvCircleContainer.finishRefresh(0);
            lvCircleContainer.getPullableView().setHasMore((getCircleInfo(mCurType) == null || !getCircleInfo(mCurType).isLastpage()) ? true : false);
        }
    }

    @Override
    public void onReceiveData(NewCircleInfo data) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        setHeader(data);

        updateCircleInfo(data);
        lvCircleContainer.finishRefresh(0);
        lvCircleContainer.getPullableView().setHasMore((getCircleInfo(mCurType) == null || !getCircleInfo(mCurType).isLastpage()) ? true : false);
    }

    /**
     * A null response leaves the header as it is. Activities (type 0) are added before pinned
     * articles (type 1), so activities appear on top.
     */
    protected void setHeader(NewCircleInfo data) {
        if (data != null) {
            if (data.getCateinfo() != null) {
                txvName.setText(data.getCateinfo().getCatename());
                imvLogo.setImageURI(Uri.parse(data.getCateinfo().getIcon()));
                txvTopicNum.setText("话题：" + data.getCateinfo().getTotalinfocount());
                txvUserNum.setText("驾友：" + data.getCateinfo().getTotalusercount());
            }

            mHeaderContaner.removeAllViewsInLayout();
            setHeaderData(0, data.getActivities());

            setHeaderData(1, data.getTopedarticles());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisible() && getUserVisibleHint() && !mHasLoadedOnce && getCircleInfo(mCurType) == null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh(null);
                }
            }, 250);
            mHasLoadedOnce = true;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 是否展示圈子信息面板
     */
    public void setGroupInfoPanelVisibility(boolean visible) {
        panelGroupInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否展示tab切换按钮
     */
    public void setTabPanelVisibility(boolean visible) {
        rgGroupSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * index counts buttons from 0 in the order createRadioButton added them.
     */
    public void setTabButtonText(int index, String title) {
        RadioButton btn = (RadioButton) rgGroupSelect.getChildAt(index);
        btn.setText(title);
    }

    /**
     * Moves the displayed tab to the requested one, even when data is null. A null article list
     * becomes an empty list so that addAll and the adapter always get a list. If the tab already
     * has data and this is not page 1, the articles are appended and the paging fields copied: 20
     * cached plus page 2 with 20 gives 40. Otherwise the response replaces the cache entry.
     */
    private void updateCircleInfo(NewCircleInfo data) {
        mCurType = mRequestType;
        if (data == null) {
            return;
        }

        if (data.getArticles() == null) {
            data.setArticles(new ArrayList<CircleItemInfo>());
        }
        if (getCircleInfo(mCurType) != null && data.getPageindex() != 1) {
            getArticles(mCurType).addAll(data.getArticles());
            getCircleInfo(mCurType).setLastpage(data.isLastpage());
            getCircleInfo(mCurType).setPageindex(data.getPageindex());
            getCircleInfo(mCurType).setPagesize(data.getPagesize());
        } else {
            mCircleInfo.put(mCurType, data);
        }
        updateCircleListInfo();
        setOnInterceptDisplay(true);
    }

    private void updateCircleListInfo() {
        // The adapter is created on the first response and reused afterwards, so the list keeps
        // one adapter across tab switches.
        if (mCircleAdapter == null) {
            mCircleAdapter = getNewAdapter(getArticles(mCurType));
            lvCircleContainer.getPullableView().setAdapter(mCircleAdapter);
        } else {
            mCircleAdapter.setData(getArticles(mCurType));
        }
    }

    /**
     * Subclasses can override this to use a different adapter for the list.
     */
    protected BaseCircleAdapter getNewAdapter(List<CircleItemInfo> data) {
        return new GroupCircleAdapter(mContext, data, isUserItem(), isShowGroup(), isGroupDetail(), isWenDa());
    }

    public void moveListToTop() {
        lvCircleContainer.getPullableView().smoothScrollToPosition(0);
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_layout_pullablelistview, null);
        lvCircleContainer = (PullToRefreshLayout<PullableListView>) view.findViewById(R.id.loutcontaineer_list);

        View empty = inflater.inflate(R.layout.view_list_null, null);
        ((TextView)empty.findViewById(R.id.txv_empty_tips)).setText(getEmptyString());
        lvCircleContainer.getPullableView().setEmptyView(empty);

        lvCircleContainer.setOnRefreshListener(this);

        mCateName = getArguments().getString("catename");
        mCateID = "" + getArguments().getInt("cateid");
        mCateType = "" + getArguments().getInt("catetype");
        addHeader();
        return view;
    }

    @Override
    protected BaseRequest getParams() {
        // The endpoint comes from getTailUrl, so a subclass changes the list source by overriding
        // that method alone.
        BaseRequest params = new GroupOldListParams(this);
        params.setTailUrl(getTailUrl());
        return params;
    }

    @Override
    protected NetWorkModel<NewCircleInfo, BaseRequest> getNetWorkModel(Context context) {
        return new GroupOldListLoader(this, mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Passes a visible hint before super runs so the automatic first load can be scheduled.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatisticsManager.onEvent(this, "Community_listpagePV", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        bRefresh = true;
        updateData();
        updateBanner();
    }

    protected void updateBanner() {
        // Reads the banners stored under key 7; a null or empty list hides the banner.
        List<BannerData> data = BannerDataManager.getInstance(mContext).getBanners(7);
        if (data != null && !data.isEmpty()) {
            setBanner(data);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        bRefresh = false;
        updateData();
    }
}
