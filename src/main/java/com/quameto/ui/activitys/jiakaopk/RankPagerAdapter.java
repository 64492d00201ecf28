/*
 * Pages come straight from the activity's mFragments list, so the list order is the page order.
 * Its size is read on every getCount call, and an empty list gives no pages.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The four ranking pages (today, week, month, all time) of PKRankActivity.
 */
class RankPagerAdapter extends FragmentPagerAdapter {
    final PKRankActivity activity;

    RankPagerAdapter(PKRankActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.mFragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.mFragments.size();
    }
}
