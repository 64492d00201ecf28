package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quameto.business.StatisticsManager;
import com.quameto.ui.adatpers.ScollBannerAdapter;

import java.util.List;

/**
 * Fills the legacy hub's banner once it has been laid out: its height follows its width (ratio
 * 4.44), and a banner tap is counted.
 */
class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupMainActivity activity;
    final List banners;

    BannerLayoutListener(GroupMainActivity activity, List banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: the listener removes itself first.
        activity.mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.mBannerAdapter = new ScollBannerAdapter(activity.mContext, banners);
        // The adapter keeps its listeners weakly, so the activity holds this one.
        activity.mBannerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.onEvent(activity.mContext, "Community_banner", false);
            }
        };
        activity.mBannerAdapter.addBannerClickListener(activity.mBannerClickListener);
        activity.mBanner.setAdapter(activity.mBannerAdapter);
        activity.mBanner.getLayoutParams().height = (int) (activity.mBanner.getWidth() / 4.44F);
        activity.mBanner.requestLayout();
    }
}
