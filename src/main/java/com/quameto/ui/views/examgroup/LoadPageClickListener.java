/*
 * Opens the detail page when a row is tapped. It builds a loadpage action of page type detail
 * carrying the item's infoid, stores it as the item's detail action, and routes it.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;
import com.quameto.util.action.ActionExtParam;

class LoadPageClickListener implements View.OnClickListener {
    final CircleItemAdapter adapter;

    LoadPageClickListener(CircleItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.item != null) {
            Action action = new Action();
            ActionExtParam mActionExtParam = new ActionExtParam();
            mActionExtParam.setId(adapter.item.getInfoid());
            action.setPagetype("detail");
            action.setActiontype("loadpage");
            action.setExtparam(mActionExtParam);
            // This replaces any earlier detail action, so later DetailClickListener taps route
            // this one.
            adapter.item.setDetailaction(action);
            ActionRouter.route(adapter.context, adapter.item.getDetailaction());
        }
    }
}
