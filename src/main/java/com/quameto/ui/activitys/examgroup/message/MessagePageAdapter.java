/*
 * Backs a ViewPager with one fragment per tab, kept as two lists that grow together: titles for
 * the tab strip and fragment classes for the pages. addTab appends to both lists and tells the
 * pager. getItem builds the fragment by class name, and FragmentPagerAdapter asks for it only when
 * its fragment manager holds no fragment for that position yet.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the message screen: one fragment a tab, made from its class when first shown.
 */
public class MessagePageAdapter extends FragmentPagerAdapter {

    private final FragmentActivity activity;
    private final ViewPager pager;
    private final List<String> titles = new ArrayList<String>();
    private final List<Class<? extends Fragment>> classes = new ArrayList<Class<? extends Fragment>>();

    public MessagePageAdapter(FragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.pager = pager;
    }

    /**
     * Adds a tab titled title showing a new fragmentClass.
     */
    public void addTab(String title, Class<? extends Fragment> fragmentClass) {
        // Both lists are appended together, so an index is the same tab in each.
        titles.add(title);
        classes.add(fragmentClass);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate needs a public no-argument constructor on the class.
        return Fragment.instantiate(activity, classes.get(position).getName());
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
