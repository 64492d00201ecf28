/*
 * Field holder for one CarModelAdapter row's photo, title and date views, plus the adapter that
 * made it; it has no behaviour.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row views of a CarModelAdapter row.
 */
class CarModelHolder {
    final CarModelAdapter adapter;
    SimpleDraweeView photoView;
    TextView titleText;
    TextView dateText;

    CarModelHolder(CarModelAdapter adapter) {
        this.adapter = adapter;
    }
}
