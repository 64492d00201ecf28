/*
 * Hosts a tabbed pager of seven pages: a HomeHotServiceFragment, a BuyCarGuideFragment and five
 * NewsFragment pages that differ only by their "url" argument. onCreate fills the tab list, and
 * the first onCreateView call builds the layout, adapter and tab indicator from that list. Later
 * calls return the same root view, detached from its previous parent. Pages are managed by the
 * child fragment manager, so they belong to this fragment.
 */
package com.quameto.ui.fragment.found;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.fragment.BuyCarGuideFragment;
import com.quameto.ui.fragment.HomeHotServiceFragment;
import com.quameto.ui.fragment.NewsFragment;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFaxianFragment extends BaseFragment {
    private static final String TAG = "HomeFaxianFragment";
    private TabPageIndicator mIndicator;
    private FragmentStatePagerAdapter mPagerAdapter;
    private ViewGroup mRootView;
    private ExamViewPager mViewPager;
    /**
     * Tab descriptors in display order, filled in onCreate and shared with the adapter.
     */
    private List<TabInfo> infos;

    public HomeFaxianFragment()
    {
        infos = new ArrayList<TabInfo>();
    }

    /**
     * Entries are added in the order of the pages and indicator tabs; the first entry is a plain
     * TabInfo, so its fragment gets no arguments.
     */
    private void initPageInfos()
    {
        infos.add(new TabInfo(HomeHotServiceFragment.class, "\u767E\u5B9D\u7BB1"));
        infos.add(new BuyCarGuideTabInfo(this, BuyCarGuideFragment.class, "\u8D2D\u8F66\u6307\u5357"));
        infos.add(new CarTabInfo(this, NewsFragment.class, "\u6C7D\u8F66"));
        infos.add(new EntertainmentTabInfo(this, NewsFragment.class, "\u5A31\u4E50"));
        infos.add(new SocietyTabInfo(this, NewsFragment.class, "\u793E\u4F1A"));
        infos.add(new TravelTabInfo(this, NewsFragment.class, "\u65C5\u6E38"));
        infos.add(new JokeTabInfo(this, NewsFragment.class, "\u6BB5\u5B50"));
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // This must run before onCreateView, because the adapter built there reads this list.
        initPageInfos();
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The root view is built once and kept across onCreateView calls, so the pager and its
        // pages survive view recreation.
        if (mRootView == null)
        {
            // The layout is inflated without a parent, so this fragment's root is not bound to any
            // container.
            mRootView = (ViewGroup)layoutinflater.inflate(0x7f0300b7, null);
            mIndicator = (TabPageIndicator)mRootView.findViewById(0x7f0b00b0);
            mViewPager = (ExamViewPager)mRootView.findViewById(0x7f0b03c8);
            mPagerAdapter = new FaxianPagerAdapter(this, getChildFragmentManager(), infos);
            mViewPager.setAdapter(mPagerAdapter);
            mIndicator.setViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        } else
        if (mRootView.getParent() != null)
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        return mRootView;
    }

}
