/*
 * A clickable span that routes a link action with a fixed title to itemInfo's weblink URL; the URL
 * is read when tapped, not when the span is built.
 */
package com.quameto.ui.views.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.business.ActionBuilder;
import com.quameto.util.ActionRouter;

class ItemDetailClickableSpan extends ClickableSpan {
    final CircleItemView itemView;

    ItemDetailClickableSpan(CircleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View widget) {
        ActionRouter.route(itemView.context, ActionBuilder.buildLinkAction("详情", itemView.itemInfo.getWeblinkurl()));
    }
}
