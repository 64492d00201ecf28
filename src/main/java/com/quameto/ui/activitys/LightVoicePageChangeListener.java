/*
 * Page-change listener for the two-page light and voice screen. On each switch it releases the
 * current player in both fragments, logs which page was chosen, and highlights the selected label.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quameto.R;

class LightVoicePageChangeListener
        implements ViewPager.OnPageChangeListener {
    final LightVoiceActivity activity;

    LightVoicePageChangeListener(LightVoiceActivity paramLightVoiceActivity) {
        this.activity = paramLightVoiceActivity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // A fragment's current player is released and the fragment reloaded, so no playback
        // carries over to the newly shown page.
        if (this.activity.mVoiceVoiceFragment.mCurrMP != null) {
            this.activity.mVoiceVoiceFragment.mCurrMP.release();
            this.activity.mVoiceVoiceFragment.reload();
        }
        if (this.activity.mLightVoiceFragment.mCurrMP != null) {
            this.activity.mLightVoiceFragment.mCurrMP.release();
            this.activity.mLightVoiceFragment.reload();
        }
        // Page 0 and every other index log different statistic events.
        if (paramInt == 0) {
            this.activity.writeToStatistical("Yuyin_change_dengguang", false);
        } else {
            this.activity.writeToStatistical("Dengguang_change_yuyin", false);
        }
        // All labels turn white first, then the selected one turns yellow. The loop covers exactly
        // indices 0 and 1.
        int i = 0;
        while (i < 2) {
            ((TextView) activity.mIndicators.get(i)).setTextColor(activity.getResources().getColor(R.color.white));
            i += 1;
        }
        ((TextView) activity.mIndicators.get(paramInt)).setTextColor(activity.getResources().getColor(R.color.custom_yellow));
    }
}
