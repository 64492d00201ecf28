/*
 * Pager adapter that pages through CarPicDetail's mPicList. instantiateItem builds each page as a
 * PhotoDraweeView and destroyItem removes it. The view is its own page key, which isViewFromObject
 * checks by identity. getCount reads mPicList live, so calling notifyDataSetChanged after
 * appending is enough to extend the pager.
 */
package com.quameto.ui.activitys.newcar;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quameto.R;

class CarPicPagerAdapter extends PagerAdapter {
    final CarPicDetail detail;

    CarPicPagerAdapter(CarPicDetail carpicdetail) {
        super();
        detail = carpicdetail;
    }

    public View createPage(ViewGroup viewgroup, int i) {
        com.quameto.ui.views.photodraweeview.PhotoDraweeView photodraweeview = new com.quameto.ui.views.photodraweeview.PhotoDraweeView(viewgroup.getContext());
        // Every "240x180" in the URL becomes "800x600", so …/a_240x180.jpg loads as
        // …/a_800x600.jpg; URLs without it load unchanged.
        photodraweeview.setImageURI(Uri.parse(((String) detail.mPicList.get(i)).replaceAll("240x180", "800x600")));
        // The default car picture shows, fit to center, until the image arrives.
        photodraweeview.getHierarchy().setPlaceholderImage(((CarPicDetail) detail).mContext.getResources().getDrawable(R.drawable.bg_default_car_big), ScalingUtils.ScaleType.FIT_CENTER);
        // The two -1 arguments are MATCH_PARENT for width and height.
        viewgroup.addView(photodraweeview, -1, -1);
        return photodraweeview;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return detail.mPicList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        return createPage(viewgroup, i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
