/*
 * Routes a fixed Action through ActionRouter when a colored link span is tapped, using the item
 * view's context; the tapped view and span arguments are not read.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;
import com.quameto.util.ColorLinkSpan;
import com.quameto.common.ColorLinkClickListener;

class ActionClickListener implements ColorLinkClickListener {
    final CircleItemView itemView;
    final Action action;

    ActionClickListener(CircleItemView itemView, Action action) {
        this.itemView = itemView;
        this.action = action;
    }

    @Override
    public void onClick(View view, ColorLinkSpan colorLinkSpan) {
        ActionRouter.route(itemView.context, action);
    }
}
