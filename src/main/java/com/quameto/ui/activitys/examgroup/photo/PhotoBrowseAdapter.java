/*
 * Pager adapter that shows each PhotoItem as a zoomable PhotoDraweeView, one view per page. It
 * keeps the list it was given, not a copy, so removals the caller makes through getDataSet change
 * getCount. After such a change the caller must notify or reattach the adapter, as PagerAdapter
 * requires.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.PhotoItem;
import com.quameto.ui.views.photodraweeview.PhotoDraweeView;

import java.util.ArrayList;

public class PhotoBrowseAdapter extends PagerAdapter {

	private static final String TAG = "PhotoBrowseAdapter";
	private final ArrayList<PhotoItem> mUri;
	private Context mContext;
	private boolean isZoom = true;
	
	public PhotoBrowseAdapter(Context context,ArrayList<PhotoItem> uri) {
		this.mContext = context;
		this.mUri = uri;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mUri.size();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<PhotoItem> getDataSet() {
		return mUri;
	}

	@Override
	public View instantiateItem(ViewGroup container, int p) {
		// A new view is made for each page and added to the container; destroyItem removes it
		// again.
		PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
		Uri uri = null;
		// A non-empty gifPath takes priority over path, so animated images load from their own
		// source.
		if(!TextUtils.isEmpty(mUri.get(p).gifPath)){
			uri = Uri.parse(mUri.get(p).gifPath);
		}else{
			uri = Uri.parse(mUri.get(p).path);
		}
		photoView.setImageURI(uri);
		
		container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		return photoView;
	}

	public void setNoZoom() {
		isZoom = false;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself.
		return view == object;
	}

}
