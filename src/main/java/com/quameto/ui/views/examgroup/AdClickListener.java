/*
 * Handles a tap on a feed ad. It logs a statistics event and reports the click with the ad's type,
 * then routes the ad's detail action and prefetches its click URLs when present.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.business.StatisticsManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;

class AdClickListener implements View.OnClickListener {
    final CircleItemView itemView;

    AdClickListener(CircleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.onEvent(this, "Community_feedadv", true);
        // The reports run before navigation, so the click is still recorded when the ad has no
        // detail action or no click URLs.
        AppHelper.reportAdClick(itemView.context, "jkqad", itemView.itemInfo.getAdprops().getType());
        Action detailAction = itemView.itemInfo.getAdprops().getDetailaction();
        if (detailAction != null) {
            ActionRouter.route(itemView.context, detailAction);
        }
        String[] clickUrls = itemView.itemInfo.getAdprops().getClickurls();
        if (clickUrls != null && clickUrls.length != 0) {
            AppHelper.prefetchUrls(itemView.context, clickUrls);
        }
    }
}
