/*
 * Handles a tap on a feel cell: it looks up the item at the holder's current position, hands it to
 * the hosting context, then closes the dialog.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class FeelItemClickListener implements View.OnClickListener {
    final FeelViewHolder holder;
    final FeelGridAdapter adapter;

    FeelItemClickListener(FeelViewHolder holder, FeelGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // the dialog's context is expected to implement FeelSelectCallback
        ((FeelSelectCallback)this.holder.adapter.owner.context).onFeelClick(this.holder.adapter.owner.items.get(this.holder.getPosition()));
        this.holder.adapter.owner.dismiss();
    }
}
