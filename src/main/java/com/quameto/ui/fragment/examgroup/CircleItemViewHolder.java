/*
 * Holds the CircleItemView found by id circle_item_view in an inflated row, so
 * CircleItemListAdapter can bind item data to it.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.R;
import com.quameto.ui.adatpers.base.ViewHolder;
import com.quameto.ui.views.examgroup.CircleItemView;

/**
 * 文章在列表中的样式
 */
public class CircleItemViewHolder extends ViewHolder {

    public CircleItemView circleItemView;

    public CircleItemViewHolder(final View itemView) {
        super(itemView);
        circleItemView = (CircleItemView) itemView.findViewById(R.id.circle_item_view);
    }

}
