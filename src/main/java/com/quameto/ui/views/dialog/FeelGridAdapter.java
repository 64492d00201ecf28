/*
 * Supplies FeelGridDialog's grid with one image cell per FeelItem. The items are loaded from the
 * dialog's raw resource when the adapter is created and kept in the dialog's items list, which the
 * item click listener also reads.
 */
package com.quameto.ui.views.dialog;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.wuba.android.lib.commons.DeviceUtil;

final class FeelGridAdapter extends RecyclerView.Adapter {
    final FeelGridDialog owner;


    /**
     * Each new adapter reparses the resource and replaces owner.items, so the item count is fixed
     * from this point on.
     */
    public FeelGridAdapter(FeelGridDialog owner) {
        this.owner = owner;
        this.owner.items = owner.loadItems();
    }

    public FeelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(owner.context, R.layout.item_feel, null);
        return new FeelViewHolder(this, view);
    }

    public void bindItemView(FeelViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each cell image is full width and 105 dp tall; this params object replaces whatever the
        // layout set.
        lp.height = DeviceUtil.dpToPx(owner.context, 105);
        holder.imageView.setLayoutParams(lp);
        holder.imageView.setImageURI(Uri.parse(owner.items.get(position).ficon));
    }

    @Override
    public int getItemCount() {
        return this.owner.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((FeelViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
