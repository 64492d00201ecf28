package com.quameto.ui.adatpers.base;

import android.view.View;

/**
 * Views of one list row, looked up once when the row is inflated. BaseAdapterItem keeps it in
 * the row's tag so a recycled row is bound again without new lookups.
 */
public class ViewHolder {

    /** The row's root view. */
    public final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }
}
