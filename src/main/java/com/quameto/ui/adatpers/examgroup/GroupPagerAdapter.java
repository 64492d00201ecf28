package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.ui.fragment.examgroup.GodNessFragment;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.ui.fragment.examgroup.GroupOldListFragment;
import com.quameto.ui.fragment.examgroup.RecommendFragment;
import com.quameto.ui.fragment.examgroup.WenDaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the community hub, one a group: the fixed tabs 推荐 (recommended posts), 最新 (all
 * groups' posts, newest or hot) and 女神 (goddess contest) at positions 0 to 2, then one list a
 * server group (the Q&A group, cateid 5, with its own tabs). Each page gets its group as the
 * arguments cateid, catename and catetype.
 */
public class GroupPagerAdapter extends FragmentPagerAdapter {

    /** The Q&A group. */
    private static final int WENDA_CATE_ID = 5;

    private final List<CircleGroupInfo.GroupInfo> groups = new ArrayList<CircleGroupInfo.GroupInfo>();

    public GroupPagerAdapter(FragmentManager fm, Context context, List<CircleGroupInfo.GroupInfo> groups) {
        super(fm);
        setGroups(groups);
    }

    /**
     * Shows groups (the fixed tabs first) as the pages.
     */
    public void setDatas(List<CircleGroupInfo.GroupInfo> list) {
        setGroups(list);
        notifyDataSetChanged();
    }

    private void setGroups(List<CircleGroupInfo.GroupInfo> list) {
        // A copy, so a caller adding to its own list cannot change the count behind the pager.
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
    }

    @Override
    public Fragment getItem(int position) {
        CircleGroupInfo.GroupInfo group = groups.get(position);
        Fragment fragment;
        if (position == 0) {
            fragment = new RecommendFragment();
        } else if (position == 1) {
            fragment = new GroupOldListFragment();
        } else if (position == 2) {
            fragment = new GodNessFragment();
        } else if (group.getCateid() == WENDA_CATE_ID) {
            fragment = new WenDaFragment();
        } else {
            fragment = new GroupListFragment();
        }
        Bundle args = new Bundle();
        args.putInt("cateid", group.getCateid());
        args.putString("catename", group.getCatename());
        args.putInt("catetype", group.getCatetype());
        args.putInt("totalinfocount", group.getTotalinfocount());
        args.putInt("totalusercount", group.getTotalusercount());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = groups.get(position).getCatename();
        return name == null ? "" : name;
    }
}
