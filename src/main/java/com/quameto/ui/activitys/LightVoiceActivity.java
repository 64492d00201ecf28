/*
 * Shows two LightFragment pages in a ViewPager, light at position 0 (argument type 1) and voice at
 * position 1 (type 2). The "light_voice" extra picks the starting page. The two tab labels move
 * the pager, and the back icon calls onBackPressed.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.SuperBaseActivity;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.fragment.LightFragment;

import java.util.ArrayList;
import java.util.List;

public class LightVoiceActivity extends SuperBaseActivity implements
		View.OnClickListener {
     /**
      * Must match the positions handled in getItem, which are 0 and 1.
      */
     public static final int FRAGMENT_COUNT=2;
	private ViewPager mViewPager;
	private SlidePagerAdapter mPagerAdapter;
	LightFragment mVoiceVoiceFragment;
	LightFragment mLightVoiceFragment;
	public static final int POSITION_LIGHT = 0,POSITION_VOICE=1;
	private int positionType = POSITION_LIGHT;
	/**
	 * Stays 1 when the intent has no extras.
	 */
	private int mVoiceType=1;  //本页面的type
	List<TextView>mIndicators=new ArrayList<TextView> ();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_light_voice);
		mVoiceVoiceFragment = new LightFragment();
		Bundle voicedData=new Bundle();
		// The voice page gets type 2, while the light page below gets type 1.
		voicedData.putInt("type", 2);
		mVoiceVoiceFragment.setArguments(voicedData);
		mLightVoiceFragment= new LightFragment();
		Bundle lightData = new Bundle();
		lightData.putInt("type", 1);
		mLightVoiceFragment.setArguments(lightData);
		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		if (extra != null) {
			// getInt returns 0 for a missing key; any value except 1 or 2 keeps the light page.
			mVoiceType = extra.getInt("light_voice");
			switch (mVoiceType) {
			case 1:
				positionType = POSITION_LIGHT;
				break;
			case 2:
				positionType = POSITION_VOICE;
				break;
			default:
				break;
			}
		}
		initView();
	}

	private void initView() {
		mIndicators.add((TextView)findViewById(R.id.tv_light));
		mIndicators.add((TextView)findViewById(R.id.tv_voice));
		findViewById(R.id.iv_left_back).setOnClickListener(this);
		for(View indicator:mIndicators)
			indicator.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.vp_tips);
		mPagerAdapter = new SlidePagerAdapter((getSupportFragmentManager()));
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new LightVoicePageChangeListener(
				this));
		// Called after the adapter is set, since the pager needs the adapter to move to a page.
		mViewPager.setCurrentItem(positionType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_back:
			onBackPressed();
			break;
		case R.id.tv_light:
			mViewPager.setCurrentItem(POSITION_LIGHT,true);
			break;
		case R.id.tv_voice:
			mViewPager.setCurrentItem(POSITION_VOICE,true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// As on the guide page, the current activity is registered with App on pause.
		App.getInstance().setCurrentActivity(this);
	}

	public void writeToStatistical(String logId, boolean isNoClear) {
		StatisticsManager.onEvent(this, logId, isNoClear);
	}

	/* pager的适配器 */
	class SlidePagerAdapter extends FragmentPagerAdapter {

		public SlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions other than 0 or 1 yield null, but getCount keeps the pager from asking for
			// them.
			Fragment fragment=null;
			switch(position){
			case POSITION_LIGHT:
				fragment=mLightVoiceFragment;
				break;
			case POSITION_VOICE:
				fragment=mVoiceVoiceFragment;
				break;
			
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass can return a fragment that the FragmentManager restored instead of
			// calling getItem, so the fields are pointed at the instance actually shown.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (position == POSITION_LIGHT) {
				mLightVoiceFragment = (LightFragment) fragment;
			} else if (position == POSITION_VOICE) {
				mVoiceVoiceFragment = (LightFragment) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return FRAGMENT_COUNT;
		}

	}
}
