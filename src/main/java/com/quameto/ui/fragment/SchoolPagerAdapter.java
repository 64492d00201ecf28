/*
 * Serves the pages straight from the host's mViewContainer list, so the list's order decides which
 * page sits at each position.
 */
package com.quameto.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The school, coach and practice-coach list pages of HomeSchoolFragment.
 */
class SchoolPagerAdapter extends FragmentPagerAdapter {

    final HomeSchoolFragment fragment;

    SchoolPagerAdapter(HomeSchoolFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.mViewContainer.get(position);
    }

    @Override
    public int getCount() {
        // A null container gives an empty pager; getItem assumes the list exists.
        return fragment.mViewContainer == null ? 0 : fragment.mViewContainer.size();
    }
}
