/*
 * Holds one grid cell whose inflated root must itself be a SimpleDraweeView. The click listener is
 * attached once per holder, and because the position is read at click time it follows recycling.
 */
package com.quameto.ui.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

final class FeelViewHolder extends RecyclerView.ViewHolder{
    final FeelGridAdapter adapter;
     SimpleDraweeView imageView;
    public FeelViewHolder(FeelGridAdapter adapter1, View view) {
        super(view);
        this.adapter = adapter1;
        imageView = ((SimpleDraweeView) view);
        imageView.setOnClickListener(new FeelItemClickListener(this, adapter1));
    }
}
