package com.quameto.ui.fragment.newcar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The four pages of the new-car tab, in the order of the host's mFragments. getItem hands out
 * those same instances, so the host can ask the current page to go back or close its drawer.
 */
class NewCarPagerAdapter extends FragmentPagerAdapter {
    final HomeNewCarFragment fragment;

    NewCarPagerAdapter(HomeNewCarFragment homeNewCarFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragment = homeNewCarFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.mFragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.mFragments.size();
    }
}
