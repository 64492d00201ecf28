package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;

/**
 * A row of the collection list (collect_item_view): the text, the tag and the coloured label
 * naming where the entry comes from.
 */
class CollectViewHolder extends RecyclerView.ViewHolder {
    final MineCollectAdapter adapter;
    final TextView contentView;
    final TextView tagView;
    final TextView labelView;

    CollectViewHolder(MineCollectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        contentView = (TextView) itemView.findViewById(R.id.collect_content);
        tagView = (TextView) itemView.findViewById(R.id.collect_tag);
        labelView = (TextView) itemView.findViewById(R.id.collect_label);
    }
}
