/*
 * A clickable span in post text that routes a link action with a fixed title to contentInfo's
 * weblinkUrl; the URL is read at tap time, not when the span is made.
 */
package com.quameto.ui.views.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.business.ActionBuilder;
import com.quameto.util.ActionRouter;

class ContentDetailClickableSpan extends ClickableSpan {
    final CircleItemContentView contentView;

    ContentDetailClickableSpan(CircleItemContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View widget) {
        ActionRouter.route(contentView.context, ActionBuilder.buildLinkAction("详情", contentView.contentInfo.weblinkUrl));
    }
}
