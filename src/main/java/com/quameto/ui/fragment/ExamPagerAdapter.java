package com.quameto.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The exam pages of the home exam tab (mExamFragments). POSITION_NONE makes the pager rebuild
 * its pages when the list changes with the car type.
 */
class ExamPagerAdapter extends FragmentStatePagerAdapter {

    final HomeExamFragment fragment;

    ExamPagerAdapter(HomeExamFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.mExamFragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.mExamFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragment.mExamFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
