/*
 * Feeds a ViewPager one page per TabInfo in the supplied list, building each page through
 * TabInfo.createFragment and titling it with that tab's title. The list is held by reference
 * rather than copied, so the page count and titles follow the caller's list.
 */
package com.quameto.ui.fragment.found;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FaxianPagerAdapter extends FragmentStatePagerAdapter {
    private List<TabInfo> mInfos;
    final HomeFaxianFragment homeFragment;

    public FaxianPagerAdapter(HomeFaxianFragment homefaxianfragment, FragmentManager fragmentmanager, List<TabInfo> list)
    {
        super(fragmentmanager);
        homeFragment = homefaxianfragment;
        mInfos = list;
    }

    public int getCount()
    {
        return mInfos.size();
    }

    public Fragment getItem(int i)
    {
        // A new fragment is built every time the state adapter asks for position i, and i must lie
        // in 0..size-1.
        return ((TabInfo)mInfos.get(i)).createFragment();
    }

    // POSITION_NONE: pages are always recreated
    public int getItemPosition(Object obj)
    {
        return -2;
    }

    public CharSequence getPageTitle(int i)
    {
        return ((TabInfo)mInfos.get(i)).title;
    }
}
