/*
 * Click handler tied to one car model entry: a tap hands that entry back to its CarModelAdapter
 * through openDetail, so the adapter decides what opens.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.CarModelContent;

/**
 * Opens the pictures of one car model gallery.
 */
class CarModelClickListener implements View.OnClickListener {
    final CarModelAdapter adapter;
    final CarModelContent.CarModeItemEntity model;

    CarModelClickListener(CarModelAdapter adapter, CarModelContent.CarModeItemEntity model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(model);
    }
}
