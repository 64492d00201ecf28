package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quameto.ui.fragment.VideoDownFragment;

/**
 * The page count comes from VideoDownActivity.FRAGMENT_COUNT, one page (subject 5) for the licence
 * videos. FragmentPagerAdapter calls getItem only for a page that has no fragment yet.
 */
public class SlidePagerAdapter extends FragmentPagerAdapter { 
	
	final VideoDownActivity activity;
	public SlidePagerAdapter(VideoDownActivity activity,
			FragmentManager fm) {
		super(fm);
		this.activity = activity; 
	}

	@Override
	public int getCount() {
		return activity.mKemuType == 5 ? 1 : VideoDownActivity.FRAGMENT_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new VideoDownFragment();
        Bundle args = new Bundle();
		args.putInt("kemu_type", activity.mKemuType == 5 ? 5
				: position == VideoDownActivity.POSITION_KEMU_2 ? 2 : 3);
		
        fragment.setArguments(args);
        return fragment;
	}
}
