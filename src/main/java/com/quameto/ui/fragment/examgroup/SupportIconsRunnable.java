/*
 * Fills MyStudyFragment's ngvSupportIcons grid with one view per item, each 35 dp square with 5 dp
 * horizontal margin converted to pixels, building the views through SupportIconFactory.
 */
package com.quameto.ui.fragment.examgroup;

import com.quameto.util.ItemGridHelper;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.List;

class SupportIconsRunnable implements Runnable {
    final MyStudyFragment fragment;
    final List items;
    SupportIconsRunnable(MyStudyFragment outerInstance, List items) {
        this.fragment = outerInstance;
        this.items = items;
    }

    @Override
    public void run() {
        int iconSize = DeviceUtil.dpToPx(fragment.mContext,35);
        int marginH = DeviceUtil.dpToPx(fragment.mContext,5);
        ItemGridHelper.fillGrid(items.size(), iconSize, iconSize, marginH, fragment.ngvSupportIcons, new SupportIconFactory(this));
    }
}
