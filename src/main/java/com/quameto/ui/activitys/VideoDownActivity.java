/*
 * Shows video lists in a ViewPager with one tab per subject: pages for subjects 2 and 3, or a
 * single page when opened for subject 5. onCreate reads the subject from the intent, picks the
 * opening page and then calls initView, which wires the tabs and builds the pager.
 * SlidePagerAdapter reads mKemuType to choose the page count and each page's subject. Tab clicks
 * move the pager, and the title's left button goes back.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.SuperBaseActivity;
import com.quameto.business.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class VideoDownActivity extends SuperBaseActivity implements View.OnClickListener{
	
	private ViewPager mViewPager;
	private SlidePagerAdapter mPagerAdapter;
	
	/**
	 * Pager positions: subject 2 is page 0 and subject 3 is page 1. The count of 2 applies unless
	 * the subject is 5.
	 */
	public static final int FRAGMENT_COUNT = 2;
	public static final int POSITION_KEMU_2 = 0;
	public static final int POSITION_KEMU_3 = 1;
	private int positionKemu = POSITION_KEMU_2;

	/**
	 * Package-private so that SlidePagerAdapter can read it. onCreate replaces it before the
	 * adapter is built.
	 */
	int mKemuType = 2;
	
	
	 /**
	  * Tabs in page order, so an index in this list equals a pager position.
	  */
	 List<TextView> mIndicators = new ArrayList<TextView>();
	
	
	private void initView() {
		mIndicators.add((TextView)findViewById(R.id.kemu2));
		mIndicators.add((TextView)findViewById(R.id.kemu3));
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		// Both tabs and the title's back button share this activity as their click listener.
		for(final View btn : mIndicators){
			btn.setOnClickListener(this);
		}
		if (mKemuType == 5) {
			// The licence videos have their one page: its tab names them.
			mIndicators.get(POSITION_KEMU_2).setText(R.string.naben_video_list_title);
			mIndicators.get(POSITION_KEMU_3).setVisibility(View.GONE);
		}
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mPagerAdapter = new SlidePagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new VideoDownPageListener(this));
		mViewPager.setCurrentItem(positionKemu);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_down);
		// This must be set before initView(), which reads positionKemu to choose the opening page.
		// The caller's subject picks the page: subject 2 opens its own page, the licence videos (5)
		// their only page, anything else subject 3.
		mKemuType = getIntent().getIntExtra("kemuType", 3);
		positionKemu = mKemuType == 3 ? POSITION_KEMU_3 : POSITION_KEMU_2;
		initView();
		writeToStatistical("HomeActivity_download", false);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		App.getInstance().setCurrentActivity(this);		
	}	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		
		case R.id.kemu2:
			// With subject 5 the second tab is GONE, so this is the only tab that can be clicked.
			mViewPager.setCurrentItem(POSITION_KEMU_2, true);
			break;
		case R.id.kemu3:
			mViewPager.setCurrentItem(POSITION_KEMU_3, true);
			break;
		case R.id.btn_title_left:
			onBackPressed();
			break;
		}
	}
	
	/**
	 * Records an event through StatisticsManager with the given tag and flag. onCreate uses it to
	 * log the screen opening.
	 */
	public void writeToStatistical(final String tag, final boolean flag) {
		StatisticsManager.onEvent(this, tag, flag);
	}
}
