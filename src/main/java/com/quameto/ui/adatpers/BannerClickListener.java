/*
 * Handles a tap on a banner view whose tag holds its BannerData. It first notifies the adapter's
 * click listeners and then, if the banner has an action, routes that action through ActionRouter
 * with the adapter's context. Views without a tag are ignored.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.BannerExtparamBean;
import com.quameto.bean.banner.BannerData;
import com.quameto.util.ActionRouter;

class BannerClickListener implements View.OnClickListener {
    final ScollBannerAdapter adapter;

    BannerClickListener(ScollBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            BannerData bannerData = (BannerData) v.getTag();
            adapter.notifyClickListeners(v);
            if (bannerData.action != null) {
                // For the creditlink page type, the action's title and URL are copied into a new
                // extparam bean before routing, which replaces any extparam the action already
                // had.
                if ("creditlink".equals(bannerData.action.getPagetype())) {
                    BannerExtparamBean extparamBean = new BannerExtparamBean();
                    extparamBean.setTitle(bannerData.action.getTitle());
                    extparamBean.setUrl(bannerData.action.getUrl());
                    bannerData.action.setExtparam(extparamBean);
                }
                ActionRouter.route(adapter.mContext, bannerData.action);
            }
        }
    }
}
