/*
 * Shows the community as a tabbed pager of fragments. Three local tabs come first, and groups
 * fetched by GroupMainCircleLoader from "jkq/articlegroups" are appended after them. When groups
 * arrive, the adapter and tab indicator are refreshed, the starting tab is chosen from intent
 * extras, and the fetched groups are saved. Click handling shares the same mGroups list and pager
 * position: post routes by tab, the top button scrolls the current list, and the right button
 * opens study notes.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.bean.examgroup.CircleGroupInfo.GroupInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.util.FileUtils;
import com.quameto.util.action.ActionExtParam;
import com.quameto.common.data.NetWorkModel;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.examgroup.GroupPagerAdapter;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.ui.fragment.examgroup.GroupOldListFragment;
import com.quameto.ui.fragment.examgroup.PullToRefreshBaseFragment;
import com.quameto.ui.views.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GroupMainNewActivity extends BaseNetWorkActivity<CircleGroupInfo, BaseRequest> {

    private ViewPager vwGroupPager;

    private GroupPagerAdapter mGroupPagerAdapter;

    private TabPageIndicator pagerIndicator;

    /**
     * Backing list shared with GroupPagerAdapter; pager positions index it directly. Positions 0–2
     * are the local tabs from prepareGroupData and fetched groups follow.
     */
    private List<CircleGroupInfo.GroupInfo> mGroups = new ArrayList<CircleGroupInfo.GroupInfo>();

    ImageView imvPost;

    @Override
    protected int getContentResId() {
        return R.layout.act_groupmain_new;
    }

    @Override
    protected NetWorkModel<CircleGroupInfo, BaseRequest> getNetWorkModel() {
        return new GroupMainCircleLoader(this, this);
    }

    @Override
    protected String getSubTitle() {
        return "驾考社区";
    }

    /**
     * The flag is inverted: true hides the post button, false shows it.
     */
    public void inVisiblePostButton(boolean isVisible) {
        imvPost.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initViews() {
        StatisticsManager.onEvent(this, "Community_PV", false);
        imvPost = (ImageView) findViewById(R.id.imv_post);
        imvPost.setOnClickListener(this);

        findViewById(R.id.imv_top).setOnClickListener(this);

        // The local tabs must be in mGroups before initViewPager builds the adapter on that list.
        prepareGroupData();
        initViewPager();

        setRightImage(R.drawable.icon_my_storeage);
        setRightOnClick(this);
        showRight();
        // Sends the group request; the answer comes back through onReceiveData.
        updateData();
    }

    private BaseRequest GetGroupParams() {
        BaseRequest typeParam = new GroupMainParams(this);
        typeParam.setTailUrl("jkq/articlegroups");
        return typeParam;
    }

    // Falls back to the "index" extra when no group matches, or the match is the first tab.
    private int findGroupIndexById() {
        int index = 0;
        // A missing or non-ActionExtParam "extparam" leaves index at 0, so the "index" extra
        // (default 0) is returned.
        if (!(getIntent().getSerializableExtra("extparam") instanceof ActionExtParam)) {
            return index == 0 ? getIntent().getIntExtra("index", 0) : index;
        }

        ActionExtParam extParam = (ActionExtParam) getIntent().getSerializableExtra("extparam");
        if (extParam == null) {
            return index == 0 ? getIntent().getIntExtra("index", 0) : index;
        }

        // With id "9" and mGroups of three local tabs plus groups with cateid 5 and 9, entries
        // with cateid 0 are skipped and the loop stops at 4. An id with no match runs past the
        // end, resets to 0, and falls back to the "index" extra. An empty id skips the loop. A
        // non-numeric id throws NumberFormatException from parseInt.
        while (!TextUtils.isEmpty(extParam.getId())) {
            if (index >= mGroups.size()) {
                index = 0;
                break;
            }
            if (mGroups.get(index).getCateid() == 0) {
                index++;
                continue;
            }

            if (mGroups.get(index).getCateid() == Integer.parseInt(extParam.getId())) {
                break;
            }
            index++;
        }

        return index == 0 ? getIntent().getIntExtra("index", 0) : index;
    }

    final Fragment getCurrentFragment() {
        // Fetches the page at the current position from the adapter; every caller checks its type
        // before casting.
        return (Fragment) mGroupPagerAdapter.instantiateItem(vwGroupPager, vwGroupPager.getCurrentItem());
    }

    private void goGodNessPost() {
        String username = UserPrefs.getUserName(mContext);
        String realName = UserPrefs.getRealName(mContext);
        String phone = UserPrefs.getMobile(mContext);
        int age = UserPrefs.getUserAge(mContext);
        // Username, real name and mobile must be non-empty and age positive to reach
        // GodNessPostActivity. Otherwise the user is sent to ModifyInfoActivity.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(realName) || TextUtils.isEmpty(phone)
                || !(age > 0)) {
            startActivity(new Intent(this, ModifyInfoActivity.class));
        } else {
            startActivity(new Intent(this, GodNessPostActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imv_post:
            if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                AccountManager.getInstance(mContext).startLoginActivity();
                return;
            }
            StatisticsManager.onEvent(this, "Community_add", false);
            // The current list's handler goes into the static GroupPostActivity.mCallBackHandler.
            // Any other fragment type leaves the previous handler there.
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof GroupListFragment) {
                GroupPostActivity.mCallBackHandler = ((PullToRefreshBaseFragment) fragment).getHandler();
            } else if (fragment instanceof GroupOldListFragment) {
                GroupPostActivity.mCallBackHandler = ((GroupOldListFragment) fragment).getHandler();
            }
            // Position 2 is the third local tab from prepareGroupData, which posts through
            // goGodNessPost instead of GroupPostActivity.
            if (vwGroupPager.getCurrentItem() == 2) {
                goGodNessPost();
            } else {
                Intent intent = new Intent(mContext, GroupPostActivity.class);
                GroupInfo group = mGroups.get(vwGroupPager.getCurrentItem());
                // Only a positive cateid adds the category extras, each sent as a string.
                // Otherwise the post screen starts without a category.
                if (group.getCateid() > 0) {
                    intent.putExtra("cateid", "" + group.getCateid());
                    intent.putExtra("catename", group.getCatename());
                    intent.putExtra("catetype", "" + group.getCatetype());
                }
                startActivity(intent);
            }
            break;
        case R.id.imv_top:
            Fragment mFragment = getCurrentFragment();
            if (mFragment instanceof GroupOldListFragment) {
                ((GroupOldListFragment) mFragment).moveListToTop();
            } else if (mFragment instanceof GroupListFragment) {
                ((GroupListFragment) mFragment).moveListToTop();
            }
            break;
        // Same login gate as the post button, before the statistics event and navigation.
        case R.id.btn_right:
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

    private void initViewPager() {
        vwGroupPager = (ViewPager) findViewById(R.id.pager_group);
        mGroupPagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), this, mGroups);
        vwGroupPager.setAdapter(mGroupPagerAdapter);
        pagerIndicator = (TabPageIndicator) findViewById(R.id.group_pager_indicator);
        pagerIndicator.setViewPager(vwGroupPager);
        // The page-change listener is set on the indicator, which was bound to the pager on the
        // line above.
        pagerIndicator.setOnPageChangeListener(new GroupPageChangeListener(this));
    }

    private void prepareGroupData() {
        // The local tabs carry only a name; onClick and findGroupIndexById depend on their
        // positions 0–2.
        GroupInfo info = new GroupInfo();
        info.setCatename("推荐");
        mGroups.add(info);

        info = new GroupInfo();
        info.setCatename("最新");
        mGroups.add(info);

        info = new GroupInfo();
        info.setCatename("女神");
        mGroups.add(info);
    }

    @Override
    public void onReceiveData(CircleGroupInfo groupinfo) {
        // A null group list changes nothing. Each non-null response is appended to mGroups without
        // clearing earlier entries.
        if (groupinfo.getGroups() != null) {
            mGroups.addAll(groupinfo.getGroups());
            // The pager must know the new pages before the starting tab is chosen among them.
            mGroupPagerAdapter.setDatas(mGroups);
            pagerIndicator.notifyDataSetChanged();
            vwGroupPager.setCurrentItem(findGroupIndexById());
            // Only the fetched groups are saved under "group_info_json"; the local tabs are not
            // included.
            FileUtils.saveObject(mContext, "group_info_json", groupinfo.getGroups());
        }
    }

    protected void updateData() {
        setParamsAndUpdateData(GetGroupParams());
    }
}
