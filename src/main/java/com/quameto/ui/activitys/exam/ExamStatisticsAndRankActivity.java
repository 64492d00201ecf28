/*
 * Shows exam statistics and a ranking as two swipeable pages with two indicator tabs above them.
 * afterOnCreate builds both fragments for one subject type, fills mFragmentContainer, which the
 * pager adapter reads, and wires the pager and indicators. Page swipes, tab clicks and the back
 * button all end by selecting the indicator whose index equals the pager's current item, so
 * indicator order must match page order.
 */
package com.quameto.ui.activitys.exam;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exam.ExamOfStatisticsFragment;
import com.quameto.ui.fragment.exam.RankFragment;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExamStatisticsAndRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private final static String TAG =  "CarInsuranceActivity";

	private Context mContext;
	private ExamViewPager mViewPager;
	private Fragment mFragment1;
	private Fragment mFragment2;
	private FragmentStatePagerAdapter mPagerAdapter;
	private int mDefaultPosition = 0;

	private View mIndicatorParent;
	private List<KemuIndicator> mIndicators = new ArrayList<KemuIndicator>();

	/**
	 * Page indexes of the statistics and rank pages, matching their order in mFragmentContainer.
	 */
	public final static int INDICATOR_POSITION_1 = 0;
	public final static int INDICATOR_POSITION_2 = 1;

	/**
	 * Package-visible so the pager adapter can read it; it holds the pages in display order.
	 */
	List<Fragment> mFragmentContainer = new ArrayList<Fragment>();
	
	private int mKemuType = 1;

	@Override
	protected int getContentResId() {
		return R.layout.exam_statistics_rank;
	}

	@Override
	protected String getSubTitle() {
		return "成绩与排行";
	}

	@Override
	protected void afterOnCreate() {

		mContext = this;

		if(getIntent() != null){
			// The intent extra wins; without it the subject type comes from UserPrefs, and 1 stays
			// when there is no intent.
			mKemuType = getIntent().getIntExtra("kemutype",UserPrefs.getKemuType(mContext));
		}
		
		Bundle examOfStatisticsBundle = new Bundle();//传参
		examOfStatisticsBundle.putInt(ExamOfStatisticsFragment.Intent_KEMU_TYPE, mKemuType);
		mFragment1 = new ExamOfStatisticsFragment();
		mFragment1.setArguments(examOfStatisticsBundle);

		Bundle rankBundle = new Bundle();//传参
		// The rank fragment gets the type under the key kemyType, not under the statistics
		// fragment's constant.
		rankBundle.putInt("kemyType", mKemuType);
		mFragment2 = new RankFragment();
		mFragment2.setArguments(rankBundle);

		// Refilled before the adapter is created, since the adapter reads this list for its count
		// and pages.
		mFragmentContainer.clear();
		mFragmentContainer.add(mFragment1);
		mFragmentContainer.add(mFragment2);

		mViewPager = (ExamViewPager) this.findViewById(R.id.viewpage);
		mPagerAdapter = new ExamStatisticsAndRankActivity$MyPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(mDefaultPosition);
		mIndicatorParent = this.findViewById(R.id.framemenu);
		// Added in page order, so indicator 1 maps to page 0 and indicator 2 to page 1.
		mIndicators.add((KemuIndicator) this.findViewById(R.id.km_indicator1));
		mIndicators.add((KemuIndicator) this.findViewById(R.id.km_indicator2));
		((KemuIndicator)this.findViewById(R.id.km_indicator1)).setTitle("考试统计");
		((KemuIndicator)this.findViewById(R.id.km_indicator2)).setTitle("排行榜");

		for (KemuIndicator indicator : mIndicators) {
			indicator.setOnClickListener(this);
		}

		// Selects the indicator of the starting page, 0 by default.
		final int index = mViewPager.getCurrentItem();
		updateIndicator(mIndicators, index);
		getIvBtnBack().setOnClickListener(this);
	}
	/**
	 * Clears every indicator, then selects the one at index, which must be below the list size.
	 */
	private void updateIndicator(List<KemuIndicator> indicators, int index) {

		for (KemuIndicator indicator : indicators) {
			indicator.setSelect(false);
		}
		indicators.get(index).setSelect(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Reads the pager's current item rather than the position argument.
		int index = mViewPager.getCurrentItem();

		if (null == mIndicators || 0 == mIndicators.size()) {
			return;
		}

		updateIndicator(mIndicators, index);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.km_indicator1:
				mViewPager.setCurrentItem(INDICATOR_POSITION_1, true);
				break;

			case R.id.km_indicator2:
				mViewPager.setCurrentItem(INDICATOR_POSITION_2, true);
				break;
			case R.id.iv_btn_back:{
				onBackPressed();
			}break;

			default:
				break;
		}
		// Runs after every click, including back and unknown views, so the tabs keep matching the
		// page.
		int index = mViewPager.getCurrentItem();
		updateIndicator(mIndicators, index);
	}

}
