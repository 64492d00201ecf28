package com.quameto.ui.fragment.newcar;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Colours the tab of the shown page (page 0 brands, 1 find car, 2 hot sale, 3 used cars) and the
 * others in the default colour.
 */
class NewCarPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeNewCarFragment fragment;

    NewCarPageChangeListener(HomeNewCarFragment homeNewCarFragment) {
        fragment = homeNewCarFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView[] tabs = {fragment.tab_chexing, fragment.tab_zhaoche, fragment.tab_rexiao, fragment.tab_ershouche};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setTextColor(i == position ? fragment.mColorLight : fragment.mColorDefault);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
