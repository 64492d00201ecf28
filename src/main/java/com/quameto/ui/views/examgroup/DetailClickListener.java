/*
 * Opens a post's detail from its icon. When no user is logged in it only starts login. Otherwise
 * it marks the item's detail action as loading through its ActionExtParam and routes that action.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.util.ActionRouter;
import com.quameto.util.action.ActionExtParam;

class DetailClickListener implements View.OnClickListener {
    final CircleItemAdapter adapter;

    DetailClickListener(CircleItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkLoginForLike()) {
            return;
        } else {
            ((ActionExtParam)adapter.item.getDetailaction().extparam).setLoading(true);
            ActionRouter.route(adapter.getContext(), adapter.item.getDetailaction());
        }
    }

}
