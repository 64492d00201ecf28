/*
 * Waits for the banner view's first global layout, then builds a ScollBannerAdapter over the
 * banner list with a BannerClickListener attached, installs it on the fragment's banner and sizes
 * the banner from its measured width.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.ViewTreeObserver;

import com.quameto.ui.adatpers.ScollBannerAdapter;

import java.util.List;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GroupListFragment fragment;
    final List banners;
    BannerLayoutListener(GroupListFragment outerInstance, List banners) {
        this.fragment = outerInstance;
        this.banners = banners;
    }

    @Override
    public void onGlobalLayout() {
        fragment.mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this); //移除这个监听，防止运行多次
        fragment.mBannerAdapter = new ScollBannerAdapter(fragment.mContext, banners);
        fragment.mBannerAdapter.addBannerClickListener(new BannerClickListener(this));
        fragment.mBanner.setAdapter(fragment.mBannerAdapter);

        int width = fragment.mBanner.getWidth();
        // Height keeps a 4.44:1 ratio, e.g. a 1080 px wide banner gets 243 px (1080 / 4.44 =
        // 243.2, truncated).
        fragment.mBanner.getLayoutParams().height = (int) (width / 4.44F);
    }
}
