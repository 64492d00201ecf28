/*
 * Builds the community home screen on top of the list inherited from GroupListBaseActivity. It
 * adds a header holding a banner, a category pager and its radio indicator, then requests data.
 * Each CircleInfo received through onReceiveData fills or refreshes the category pager and saves
 * the categories under GROUP_MAIN_JSON. The right title button opens the user's study notes after
 * a login check.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.quameto.R;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.util.FileUtils;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.account.AccountManager;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.examgroup.GroupPageAdapter;
import com.quameto.ui.views.CustomViewPager;
import com.quameto.ui.views.ScollBanner;

import java.util.List;

public class GroupMainActivity extends GroupListBaseActivity {

    /**
     * Storage key for the category list that updateGroupInfo writes with FileUtils.saveObject on
     * every received result.
     */
    public static final String GROUP_MAIN_JSON = "group_main_json";

    private RadioGroup rgIndicator;

    private CustomViewPager vwGroupPager;
    GroupPageAdapter mGroupPagerAdapter;

    ScollBannerAdapter mBannerAdapter;

    ScollBanner mBanner;

    /** Counts banner taps; held here because the banner adapter keeps its listeners weakly. */
    View.OnClickListener mBannerClickListener;

    private static final float BANNER_RATIO = 4.44f;

    @Override
    protected String getTailUrl() {
        return "list/home";
    }

    @Override
    protected String getSubTitle() {
        return "驾考社区";
    }

    @Override
    protected void initViews() {
        // Base setup runs first; AddHeaderView then uses lvCircleContainer, which this class never
        // assigns itself.
        super.initViews();
        StatisticsManager.onEvent(this, "Community_PV", false);

        setShowGoPost(true);
        // Must precede updateBanner, because mBanner is only looked up inside AddHeaderView and
        // would still be null otherwise.
        AddHeaderView();
        updateBanner();

        updateData(true);

    }

    /**
     * Inflates the header layout, keeps references to its indicator, pager and banner, attaches it
     * above the pull list, and shows the right title button that onClick handles.
     */
    private void AddHeaderView() {
        View groupmian = View.inflate(this, R.layout.act_group_main, null);

        rgIndicator = (RadioGroup) groupmian.findViewById(R.id.group_indicator);
        lvCircleContainer.getPullableView().addHeaderView(groupmian);
        vwGroupPager = (CustomViewPager) groupmian.findViewById(R.id.pager_group);
        vwGroupPager.setOnPageChangeListener(new HeaderPageChangeListener(this));

        mBanner = (ScollBanner) groupmian.findViewById(R.id.scool_banner);

        setRightImage(R.drawable.icon_my_storeage);
        setRightOnClick(this);
        showRight();
    }

    private void setBanner(List<BannerData> bannerlist) {
        mBanner.setVisibility(View.VISIBLE);
        // The list is handed to a BannerLayoutListener on the banner's view tree, so the banner is
        // filled during layout passes rather than here.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, bannerlist));
    }

    private void updateBanner() {
        List<BannerData> bannerlist = BannerDataManager.getInstance(mContext).getBanners(7);
        // A null or empty banner list hides the banner entirely.
        if (bannerlist != null && !bannerlist.isEmpty()) {
            setBanner(bannerlist);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    private void updateGroupInfo() {
        // Nothing happens without categories; the first result creates the adapter bound to
        // rgIndicator, and later results reuse it through setDatas.
        if (mCircleInfo != null && mCircleInfo.getCate() != null) {
            if (mGroupPagerAdapter == null) {
                mGroupPagerAdapter = new GroupPageAdapter(mContext, mCircleInfo.getCate(), rgIndicator);
                vwGroupPager.setAdapter(mGroupPagerAdapter);
            } else {
                mGroupPagerAdapter.setDatas(mCircleInfo.getCate());
            }
            FileUtils.saveObject(mContext, GROUP_MAIN_JSON, mCircleInfo.getCate());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.btn_right:
            // Logged-out users are sent to login and the method returns before the statistics
            // event and the navigation.
            if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                AccountManager.getInstance(mContext).startLoginActivity();
                return;
            }
            StatisticsManager.onEvent(this, "Community_mytopic", false);
            startActivity(new Intent(mContext, MyStudyNoteActivity.class));
            break;
        default:
            break;
        }
    }

    @Override
    public void onReceiveData(CircleInfo circleinfo) {
        // The base handler runs first; updateGroupInfo then reads mCircleInfo, which this class
        // never assigns itself.
        super.onReceiveData(circleinfo);
        updateGroupInfo();
    }
}
