/*
 * Picture pager that builds one framed SimpleDraweeView per URL in the constructor, each with a
 * PicTouchListener that is given this adapter, and reuses those views as pages. The screen height
 * and the touch fields are package-visible state on the adapter, so the listeners holding it can
 * reach them.
 */
package com.quameto.ui.adatpers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;

import java.util.ArrayList;
import java.util.List;

public class JiaXioPicPageAdapter extends PagerAdapter {
	private List<View> viewList;
	Activity context;

	public JiaXioPicPageAdapter(Activity context, List<String> imgUrls) {
		this.context = context;
		viewList = new ArrayList<View>();
		WindowManager windowManager = (WindowManager) context.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// The height is read once, at construction, from the display metrics of the base context's
		// window manager.
		height = metrics.heightPixels;
		
		for (int i = 0; i < imgUrls.size(); i++) {
			FrameLayout layout = (FrameLayout)View.inflate(context, R.layout.frag_jiaxiao_pic_item, null);
			SimpleDraweeView img = (SimpleDraweeView) layout.findViewById(R.id.iv_picture);
			img.setOnTouchListener(new PicTouchListener(this, img));
			img.setImageURI(Uri.parse(imgUrls.get(i)));
			viewList.add(layout);
		}
	}

	int height;
	float lastx, lasty;
	boolean bTouchDown;

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the cached view by position instead of using the passed object; both point to
		// the same view.
		container.removeView(viewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		// Each page is inserted at child index 0 of the container.
		container.addView(view, 0);
		return view;
	}

}
