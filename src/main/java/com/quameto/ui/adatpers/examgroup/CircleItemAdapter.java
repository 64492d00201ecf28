/*
 * Binds one CircleItemInfo, held by the base item class, into a StudyCircleViewHolder built from
 * the fixed layout id. The framework hooks only delegate to createHolder and bindHolder.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.adatpers.base.ViewHolder;

public class CircleItemAdapter extends BaseAdapterItem {

    public CircleItemAdapter(Context context, CircleItemInfo data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return 2130903450;
    }

    protected StudyCircleViewHolder createHolder(View view) {
        return new StudyCircleViewHolder(view);
    }

    public void bindHolder(StudyCircleViewHolder holder, int position) {
        holder.itemView.bindData((CircleItemInfo) item);
    }

    @Override
    public void onBindViewHolder(ViewHolder p, int position) {
        // The cast holds for holders this class created through onCreateViewHolder, and the
        // position is not used.
        bindHolder((StudyCircleViewHolder) p, position);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return createHolder(view);
    }

}
