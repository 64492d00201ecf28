package com.quameto.ui.adatpers;

import android.view.View;

/**
 * A long press on a collected entry asks whether to delete it.
 */
class CollectLongClickListener implements View.OnLongClickListener {
    final MineCollectAdapter adapter;
    final int position;

    CollectLongClickListener(MineCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.deteleCollectsData(position);
        return true;
    }
}
