/*
 * Shows a paged list of posts for one category, under a header with a banner, category details,
 * activity and pinned-article rows, and a row of tab buttons that choose the list type. The
 * category fields come from the fragment arguments. The selected tab sets mRequestType, which the
 * request parameters and the page index read. Each response passes through onReceiveData: the
 * header is filled, then updateCircleInfo caches a NewCircleInfo per type in mCircleInfo
 * (appending later pages) and rebuilds the adapter items. The helper classes built here receive
 * this fragment and read its state through the public getters.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.common.data.request.PagedBaseRequest;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.base.AdapterItem;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.adatpers.base.CircleListAdapter;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class GroupListFragment extends PullToRefreshBaseFragment<NewCircleInfo>
{
    private static final float BANNER_RATIO = 4.44f;
    /**
     * String form of the int "catetype" argument, set in initArguments.
     */
    String mCateType;
    ScollBannerAdapter mBannerAdapter;
    ScollBanner mBanner;
    protected SimpleDraweeView imvLogo;
    protected TextView txvName;
    protected TextView txvTopicNum;
    protected TextView txvUserNum;
    @Override
    public int resHeaderLayoutId() {
        return 2130903052;
    }

    private String mCateID;
    private String mCateName;
    private RelativeLayout panelGroupInfo;
    private RadioGroup rgGroupSelect;
    /**
     * Loaded list data keyed by list type; getCircleInfo and getArticles read only from here, and
     * a missing key means that type has not loaded yet.
     */
    protected SparseArrayCompat<NewCircleInfo> mCircleInfo = new SparseArrayCompat<>();
    /**
     * Created lazily when the first data arrives in updateCircleListInfo; callBack does nothing
     * while it is still null.
     */
    protected CircleListAdapter mCircleAdapter = null;
    /**
     * Makes setUserVisibleHint post the delayed first refresh only once.
     */
    private boolean mHasLoadedOnce = false;
    private LinearLayout mHeaderContaner;
    /**
     * Type sent with the next request as "listtype"; createRadioButton sets it to the first tab's
     * value.
     */
    int mRequestType = 1;
    /**
     * Type whose data is shown; it changes to mRequestType only when data arrives, so the two
     * differ while a tab switch's request is pending.
     */
    private int mCurType = 1;

    protected boolean[] isUserItem() {
        return new boolean[]{false, false};
    }

    protected boolean isShowGroup() {
        return false;
    }

    /**
     * Scrolls the pullable list back to its first item.
     */
    public void moveListToTop() {
        lvCircleContainer.getPullableView().smoothScrollToPosition(0);
    }

    /**
     * 创建option菜单 给ads_group_list_tab_btn背景颜色区分 同时需要设置radioButton样式，如padding大小，text大小，文字高亮
     */
    private void createRadioButton() {
        // Button order follows the map's iteration order, and the first entry becomes the default
        // request type; a null map hides the tab row instead.
        Map<String, Integer> option = getTabInfo();
        if (option == null) {
            setTabPanelVisibility(false);
        } else {
            rgGroupSelect.setVisibility(View.VISIBLE);
            // Clears earlier buttons so rebuilding the header does not duplicate tabs.
            rgGroupSelect.removeAllViewsInLayout();

            int pos = 0;
            for (Entry<String, Integer> entity : option.entrySet()) {
                RadioButton btn = new RadioButton(mContext);

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                int topRadioButtonVer = DeviceUtil.dip2px(mContext, 8);
                int topRadioButtonHor = DeviceUtil.dip2px(mContext, 15);
                btn.setPadding(topRadioButtonHor, topRadioButtonVer, topRadioButtonHor, topRadioButtonVer);
                btn.setLayoutParams(params);
                btn.setText(entity.getKey());
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Keeps the entry's list type on the button itself.
                btn.setTag(entity.getValue());

                // A transparent drawable hides the radio circle, so the button shows only as a
                // text tab.
                btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                btn.setTextColor(getResources().getColorStateList(R.color.top_tab_text_color));
                btn.setGravity(Gravity.CENTER);
                // Picks the segment background by position: with three entries the first gets the
                // left shape, the third the right, and the second the center. With a single entry,
                // only the left shape is used.
                if (pos == 0) {
                    mRequestType = entity.getValue();
                    btn.setBackgroundResource(R.drawable.ads_group_list_tab_btn_left_bg);
                } else if (pos == option.size() - 1) {
                    btn.setBackgroundResource(R.drawable.ads_group_list_tab_btn_right_bg);
                } else {
                    btn.setBackgroundResource(R.drawable.ads_group_list_tab_btn_center_bg);
                }
                rgGroupSelect.addView(btn);
                pos++;
            }
            // The listener is attached after the first button is checked, so this initial
            // selection does not reach GroupListCheckListener.
            rgGroupSelect.check(((RadioButton) rgGroupSelect.getChildAt(0)).getId());
            rgGroupSelect.setOnCheckedChangeListener(new GroupListCheckListener(this));
        }
    }

    public int getRequestType() {
        return mRequestType;
    }

    public int getCurType() {
        return mCurType;
    }

    protected boolean isWenDa() {
        return false;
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

    public NewCircleInfo getCircleInfo() {
        // Cached info for the displayed type, or null before that type has loaded.
        return (mCircleInfo != null && mCircleInfo.get(mCurType) != null) ? mCircleInfo.get(mCurType) : null;
    }

    public NewCircleInfo getCircleInfo(int type) {
        return (mCircleInfo != null && mCircleInfo.get(type) != null) ? mCircleInfo.get(type) : null;
    }

    public void setTabPanelVisibility(boolean show) {
        rgGroupSelect.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * pos indexes the radio buttons in the order the tab map produced them.
     */
    public void setTabButtonText(int pos, String text) {
        ((RadioButton) rgGroupSelect.getChildAt(pos)).setText(text);
    }

    protected Map<String, Integer> getTabInfo() {
        return new GroupListTabMap(this);
    }

    @Override
    protected NetWorkModel<NewCircleInfo, PagedBaseRequest> getNetWorkModel(Context context) {
        return new GroupListLoader(this, mContext);
    }

    @Override
    protected PagedBaseRequest buildNewParams() {
        // The path comes from getTailUrl, so subclasses can point the same request at another
        // list.
        PagedBaseRequest params = new GroupListParams(this);
        params.setTailUrl(getTailUrl());
        return params;
    }

    @Override
    protected String getTailUrl() {
        return "jkq/list/catearticles";
    }

    /**
     * 添加圈子根据type获取列表的额外参数
     *
     * @param map
     */
    protected void addExtraGetParam(Map<String, String> map) {
        // Uses mRequestType rather than mCurType, so the request fetches the tab just chosen even
        // before its data is shown.
        map.put("cateid", mCateID);
        map.put("listtype", mRequestType + "");
    }

    @Override
    protected String getEmptyString() {
        return "相关帖子为空";
    }

    @Override
    protected void onFinishInflateAtHeaderView(View contentView) {
        mBanner = (ScollBanner) contentView.findViewById(R.id.ads_mybook_banner);
        imvLogo = (SimpleDraweeView) contentView.findViewById(R.id.ads_group_list_logo);
        txvName = (TextView) contentView.findViewById(R.id.ads_group_list_name_txv);
        txvTopicNum = (TextView) contentView.findViewById(R.id.ads_group_list_topic_num_txv);
        txvUserNum = (TextView) contentView.findViewById(R.id.ads_group_list_user_num_txv);
        panelGroupInfo = (RelativeLayout) contentView.findViewById(R.id.ads_group_list_group_info_panel);
        rgGroupSelect = (RadioGroup) contentView.findViewById(R.id.ads_group_list_group_select);
        // Tabs are built only when the header layout contains the radio group.
        if (rgGroupSelect != null) {
            createRadioButton();
        }
        mHeaderContaner = (LinearLayout) contentView.findViewById(R.id.groupList_header_container);
    }

    protected boolean isGroupDetail() {
        return false;
    }

    protected String getCurrentLoadPageIndex() {
        // Next page after the one cached for the requested type, or 1 when nothing is cached; a
        // cached pageindex of 2 gives "3".
        return (getCircleInfo(mRequestType) != null ? (getCircleInfo(mRequestType).getPageindex() + 1) : 1) + "";
    }

    @Override
    protected void initArguments() {
        mCateName = getArguments().getString("catename");
        // Bundle.getInt returns 0 for a missing key, so an absent id becomes "0".
        mCateID = getArguments().getInt("cateid") + "";
        mCateType = getArguments().getInt("catetype") + "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatisticsManager.onEvent(this, "Community_listpagePV", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sets the hint before the base class runs, so the load check in setUserVisibleHint also
        // runs when no pager drives the hint.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load runs only when the view is visible, the previously stored hint is true,
        // no load has been posted yet, and nothing is cached for the current type. The refresh is
        // posted on the view with a 250 ms delay.
        if (isVisible() && getUserVisibleHint() && !mHasLoadedOnce) {
            if (getCircleInfo(mCurType) == null) {
                getView().postDelayed(new GroupListRefreshRunnable(this), 250);
                mHasLoadedOnce = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean isLastPage() {
        // True when nothing is cached or the cached page is not flagged last; callBack passes this
        // straight to setHasMore.
        return getCircleInfo(mCurType) == null ? true : !getCircleInfo(mCurType).isLastpage();
    }

    @Override
    public void onReceiveData(NewCircleInfo data) {
        // The header is filled before the cache and adapter are updated, and the base class
        // handles the data last.
        setHeader(data);
        updateCircleInfo(data);
        super.onReceiveData(data);
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        super.onRefresh(view);
        // Banners are reloaded on every pull-to-refresh, after the base refresh starts.
        updateBanner();
    }

    protected void updateBanner() {
        List<BannerData> data = BannerDataManager.getInstance(mContext).getBanners(7);
        // A null or empty banner list hides the banner view.
        if (data == null || data.isEmpty()) {
            mBanner.setVisibility(View.GONE);
        } else {
            setBanner(data);
        }
    }

    private void setBanner(final List<BannerData> data) {
        mBanner.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = mBanner.getViewTreeObserver();
        // Hands the banner setup to a global layout listener, which runs after the banner's view
        // tree is laid out.
        vto.addOnGlobalLayoutListener(new BannerLayoutListener(this, data));
    }

    @Override
    public void callBack(Object object) {
        // Prepends the wrapped article to the shown type's list and rebuilds the items. It is
        // ignored when that type has no cached list or no adapter exists yet.
        if (object instanceof CircleItemInfoWrapper && getArticles(mCurType) != null && mCircleAdapter != null) {
            getArticles(mCurType).add(0, ((CircleItemInfoWrapper) object).getAriticle());
            setDatas(getArticles(mCurType));
            lvCircleContainer.getPullableView().setHasMore(isLastPage());
        }
    }

    protected List<CircleItemInfo> getArticles() {
        return getCircleInfo(mCurType) == null ? null : getCircleInfo(mCurType).getArticles();
    }

    public List<CircleItemInfo> getArticles(int type) {
        return getCircleInfo(type) == null ? null : getCircleInfo(type).getArticles();
    }

    public BaseAdapterItem getListItem(CircleItemInfo info) {
        return new CircleItemListAdapter(mContext, info);
    }

    /**
     * Wraps each article through getListItem and replaces all adapter items at once.
     */
    private void setDatas(List<CircleItemInfo> items) {
        List<AdapterItem> datas = new ArrayList<AdapterItem>();
        for (int i = 0; i < items.size(); i++) {
            datas.add(getListItem(items.get(i)));
        }
        mCircleAdapter.setItems(datas);
    }

    /**
     * Type 0 adds activity rows with the activity icon. Any other type adds pinned-article rows
     * with the other icon, and their titles are cut to one line with an ellipsis. Each row's tag
     * holds its click action for GroupListTopClickListener.
     */
    private void setHeaderData(int type, List<NewCircleInfo.ActivitiesEntity> list) {
        if (list != null) {
            for (NewCircleInfo.ActivitiesEntity i : list) {
                View view = View.inflate(mContext, R.layout.ads_circle_list_header_item, null);
                ((ImageView) view.findViewById(R.id.ads_group_header_item_tag)).setImageResource(type == 0 ?
                        R.drawable.ads_group_header_active_icon
                        : R.drawable.ads_group_header_good_icon);
                TextView title = (TextView) view.findViewById(R.id.ads_group_header_item_title);
                title.setText(i.getTitle());
                if (type != 0) {
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setSingleLine();
                }
                view.setTag(i.getClickaction());
                mHeaderContaner.addView(view);
                view.setOnClickListener(new GroupListTopClickListener(this));
            }
        }
    }

    /**
     * Subclasses override this to supply a different list adapter.
     */
    protected CircleListAdapter newAdapter() {
        return new CircleListAdapter(5);
    }

    private CircleListAdapter getAdapter(List<CircleItemInfo> items) {
        CircleListAdapter adapter = newAdapter();
        for (int i = 0; i < items.size(); i++) {
            adapter.addItem(getListItem(items.get(i)));
        }
        return adapter;
    }

    /**
     * Null data leaves the header as it was. Otherwise the rows are cleared and rebuilt, with
     * activities above pinned articles.
     */
    protected void setHeader(NewCircleInfo newCircleInfo) {
        if (newCircleInfo != null) {
            if (newCircleInfo.getCateinfo() != null) {
                txvName.setText(newCircleInfo.getCateinfo().getCatename());
                imvLogo.setImageURI(Uri.parse(newCircleInfo.getCateinfo().getIcon()));
                txvTopicNum.setText("话题：" + newCircleInfo.getCateinfo().getTotalinfocount());
                txvUserNum.setText("驾友：" + newCircleInfo.getCateinfo().getTotalusercount());
            }
            mHeaderContaner.removeAllViewsInLayout();
            setHeaderData(0, newCircleInfo.getActivities());
            setHeaderData(1, newCircleInfo.getTopedarticles());
        }
    }

    /**
     * Only positions 2, 3 and 4 map to statistics events; any other position logs nothing.
     */
    protected void writeClientLogQuameto(int pos) {
        switch (pos) {
            case 2:
                StatisticsManager.onEvent(this, "Community_hotlistPV", false);
                break;
            case 3:
                StatisticsManager.onEvent(this, "Community_newlistPV", false);
                break;
            case 4:
                StatisticsManager.onEvent(this, "Community_essentialPV", false);
                break;
            default:
                break;
        }
    }

    private void updateCircleInfo(NewCircleInfo circleInfo) {
        // The displayed type switches to the requested one only at this point, so every later read
        // uses the newly loaded tab.
        mCurType = mRequestType;
        if (circleInfo != null) {
            // Replaces a null article list with an empty one so the later addAll and item rebuild
            // never see null.
            if (circleInfo.getArticles() == null) {
                circleInfo.setArticles(new ArrayList<>());
            }
            // Page 1, or no cached entry, stores the response as the whole entry, replacing any
            // older one. Otherwise the articles are appended to the cached list and its paging
            // fields are updated. For example, a cached page 1 of 20 articles plus a page 2 of 20
            // gives 40 articles, with pageindex 2 and the last-page flag taken from page 2.
            if (getCircleInfo(mCurType) == null || circleInfo.getPageindex() == 1) {
                mCircleInfo.append(mCurType, circleInfo);
            } else {
                List<CircleItemInfo> curList = getArticles(mCurType);
                NewCircleInfo obj = getCircleInfo(mCurType);
                curList.addAll(circleInfo.getArticles());
                obj.setLastpage(circleInfo.isLastpage());
                obj.setPageindex(circleInfo.getPageindex());
                obj.setPagesize(circleInfo.getPagesize());
            }
            updateCircleListInfo();
            // 使adapter注册的监听的接口展示
            setOnInterceptDisplay(true);
        }
    }

    private void updateCircleListInfo() {

        // The first data creates and attaches the adapter. Later data rebuilds its items, and a
        // refresh clears them first.
        if (mCircleAdapter == null) {
            // 设置adapter，并使用注册监听接口
            mCircleAdapter = getAdapter(getArticles(mCurType));
            setAdapter(mCircleAdapter);
        } else {
            if (isRefresh()) {
                mCircleAdapter.clearItems();
            }
            setDatas(getArticles(mCurType));
        }
    }

    /**
     * Shows or hides the category details panel in the header.
     */
    public void setGroupInfoPanelVisibility(boolean show) {
        panelGroupInfo.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
