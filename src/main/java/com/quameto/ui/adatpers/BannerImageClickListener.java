/*
 * Each instance binds one Action when created; a click routes it through ActionRouter with the
 * MineCollectAdapter's mContext, read at click time rather than stored here.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

/**
 * Opens what a collected entry links to (its Action).
 */
class BannerImageClickListener implements View.OnClickListener {
    final MineCollectAdapter adapter;
    final Action action;

    BannerImageClickListener(MineCollectAdapter adapter, Action action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        ActionRouter.route(adapter.mContext, action);
    }
}
