/*
 * Image pager over an array of URI strings, with one zoomable PhotoDraweeView per page.
 * getCurrentItem reports the URI at the page index last recorded. Each page is built fresh in
 * instantiateItem with a Fresco hierarchy: an animated progress drawable while loading, its first
 * frame as placeholder, and an error drawable for failure and retry. destroyItem only detaches the
 * page.
 */
package com.quameto.ui.adatpers;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.quameto.R;
import com.quameto.ui.views.photodraweeview.PhotoDraweeView;

public class CarModelBrowseAdapter extends PagerAdapter {

    private final String[] mUri;
    private int mCurrentPosition;

    public CarModelBrowseAdapter(String[] imgArray) {
        mUri = imgArray;
    }

    /**
     * mCurrentPosition is the index of the primary page, the one shown on screen.
     */
    public String getCurrentItem() {
        // An empty array makes this throw, since index 0 does not exist.
        return mUri[mCurrentPosition];
    }

    @Override
    public int getCount() {
        return mUri.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Overwrites the index left by instantiateItem, which may belong to an off-screen
        // neighbour that was being built.
        mCurrentPosition = position;
    }

    @Override
    public View instantiateItem(ViewGroup container, int index) {
        // Only a provisional index; setPrimaryItem replaces it once the pager picks its primary
        // page.
        mCurrentPosition = index;
        PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
        photoDraweeView.setImageURI(Uri.parse(mUri[index]));
        // 进度条
        AnimationDrawable loadDrawable = (AnimationDrawable) container.getContext().getResources().getDrawable(R.drawable.v3_anim_drawable_progress_simple);
        GenericDraweeHierarchy hierarchy = photoDraweeView.getHierarchy();
        hierarchy.setProgressBarImage(loadDrawable, ScalingUtils.ScaleType.CENTER);
        // 占位图，为第一帧动画图片
        hierarchy.setPlaceholderImage(loadDrawable.getFrame(0), ScalingUtils.ScaleType.CENTER);
        // 失败图
        Drawable failDrawable = container.getContext().getResources().getDrawable(R.drawable.error);
        hierarchy.setFailureImage(failDrawable, ScalingUtils.ScaleType.FIT_CENTER);
        // 重试图
        Drawable retryDrawable = container.getContext().getResources().getDrawable(R.drawable.error);
        hierarchy.setRetryImage(retryDrawable, ScalingUtils.ScaleType.FIT_CENTER);
        // The loaded image fades in over 300 ms.
        hierarchy.setFadeDuration(300);
        container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoDraweeView;
    }
}
