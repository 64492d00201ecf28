/*
 * Feeds CarInsuranceActivity's ViewPager directly from that activity's mFragmentContainer, so the
 * page count and content follow the list at each call.
 */
package com.quameto.ui.activitys.insurance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class InsurancePagerAdapter extends FragmentStatePagerAdapter
{

    public InsurancePagerAdapter(CarInsuranceActivity carinsuranceactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = carinsuranceactivity;
    }

    public int getCount()
    {
        return activity.mFragmentContainer.size();
    }

    /**
     * The index must lie within the list; the pager asks only for positions below getCount.
     */
    public Fragment getItem(int i)
    {
        return (Fragment)activity.mFragmentContainer.get(i);
    }

    // POSITION_NONE: pages are always rebuilt when the data set changes
    public int getItemPosition(Object obj)
    {
        return -2;
    }

    final CarInsuranceActivity activity;
}
