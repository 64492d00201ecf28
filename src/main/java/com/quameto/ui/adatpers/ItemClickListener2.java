/*
 * Forwards a row click to the owning adapter's item listener, using the position fixed when this
 * listener was created.
 */
package com.quameto.ui.adatpers;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final DiscoverAdapter owner;
    final int position;

    ItemClickListener2(DiscoverAdapter adapter, int i) {
        owner = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        owner.mItemClickListener.onItemClick(position);
    }
}
