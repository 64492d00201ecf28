/*
 * Adapts one CircleItemInfo for list display: the base item inflates circle_item_view_layout, the
 * view is wrapped in a CircleItemViewHolder, and binding hands the stored item to that holder's
 * CircleItemView.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.adatpers.base.ViewHolder;

/**
 * 文章在列表中的样式
 */
public class CircleItemListAdapter extends BaseAdapterItem<CircleItemInfo, CircleItemViewHolder> {

    public CircleItemListAdapter(Context context, CircleItemInfo data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_item_view_layout;
    }

    protected CircleItemViewHolder createViewHolder(View view) {
        return new CircleItemViewHolder(view);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        // Delegates to createViewHolder so the base class receives the typed CircleItemViewHolder
        // that onBindViewHolder expects.
        return createViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CircleItemViewHolder holder, int position) {
        holder.circleItemView.bindData(item);
    }
}
