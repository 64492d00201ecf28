/*
 * Pages an ExamStatisticsAndRankActivity's fragments by reading its mFragmentContainer on each
 * call, so the owner must fill that list before attaching the adapter.
 */
package com.quameto.ui.activitys.exam;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ExamStatisticsAndRankActivity$MyPagerAdapter extends FragmentStatePagerAdapter {

    final com.quameto.ui.activitys.exam.ExamStatisticsAndRankActivity owner;

    public ExamStatisticsAndRankActivity$MyPagerAdapter(com.quameto.ui.activitys.exam.ExamStatisticsAndRankActivity activity, FragmentManager fm) {
		super(fm);
        owner = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return owner.mFragmentContainer.get(position);
	}

	@Override
	public int getCount() {
		return owner.mFragmentContainer.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page whenever the data set changes.
		return POSITION_NONE;
	}
}
