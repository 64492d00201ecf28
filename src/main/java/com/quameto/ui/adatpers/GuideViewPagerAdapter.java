/*
 * Guide pager with four full-size images, all inflated up front in the constructor and reused.
 * instantiateItem only attaches the prebuilt view and destroyItem detaches it. Only the last image
 * gets a GoToMainClickListener. The context passed in must be a GuideActivity, because the
 * constructor casts it.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.quameto.R;
import com.quameto.ui.activitys.GuideActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {
	
	GuideActivity mActivity;

	private List<View> mViews = new ArrayList<View>();

	private static final int[] GUIDE_IMAGES = {
		R.drawable.guide_image1,
		R.drawable.guide_image2,
		R.drawable.guide_image3,
		R.drawable.guide_image4
	};

	public GuideViewPagerAdapter(Context application, LayoutInflater inflater) {
		super();
		// Passing any other Context throws ClassCastException here.
		mActivity = (GuideActivity)application;
	    ImageView iv = null;
	    for (int i=0; i<GUIDE_IMAGES.length; i++) {
	        iv = (ImageView) inflater.inflate(R.layout.adapter_guide_item, null);
	        iv.setScaleType(ScaleType.FIT_XY);
	        iv.setImageResource(GUIDE_IMAGES[i]);
	        mViews.add(iv);
	    }
	    //The listener is set only for the last image
	    iv.setOnClickListener(new GoToMainClickListener(this));
	}

	/**
	 * Uses the older View-based pager callbacks; the container is cast to ViewGroup here and to
	 * ViewPager in instantiateItem.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup)container).removeView((View)object);
	}

	@Override
	public int getCount() {
		return mViews == null ? 0 : mViews.size();
	}

	public List<View> getViews() {
		return mViews;
	}

	@Override
	public Object instantiateItem(View container, int position) {
	    ((ViewPager)container).addView(mViews.get(position));
	    return mViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    return view == (View)object;
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across save and restore.
		return null;
	}
}
