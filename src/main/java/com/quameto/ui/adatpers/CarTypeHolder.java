package com.quameto.ui.adatpers;

import android.widget.TextView;

/**
 * Row view of a CarTypeAdapter row.
 */
class CarTypeHolder {
    final CarTypeAdapter adapter;
    TextView typeText;

    CarTypeHolder(CarTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
