package com.quameto.ui.adatpers.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a CircleListAdapter: it knows its layout and binds its own data, so a list can mix
 * rows of different kinds (posts, topic cards, debate sides ...).
 */
public interface AdapterItem {

    /**
     * The layout of the row. Rows with the same layout share recycled views.
     */
    int getItemLayoutId();

    /**
     * The row view for position: convertView bound again when it was made for the same layout,
     * otherwise a newly inflated one.
     */
    View getView(int position, View convertView, ViewGroup parent);
}
