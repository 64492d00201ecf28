/*
 * Fills the activity's mNgvSupportIcons grid with one icon per item. Each icon is 35 dp square
 * with a 5 dp spacing factor, and both values are converted to device pixels before ItemGridHelper
 * receives them.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.util.ItemGridHelper;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.List;

/**
 * Comment: 初始化图标列表
 */

class GiftIconsRunnable implements Runnable {

    final GetFlowersActivity activity;
    final List items;

    GiftIconsRunnable(GetFlowersActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        int iconWidth = DeviceUtil.dip2px(activity.mContext, 35);
        int ITEM_DISTRIBUTING_FACTOR = DeviceUtil.dip2px(activity.mContext, 5);
        ItemGridHelper.fillGrid(items.size(), iconWidth, iconWidth, ITEM_DISTRIBUTING_FACTOR, activity.mNgvSupportIcons, new GiftIconFactory(this));
    }
}
