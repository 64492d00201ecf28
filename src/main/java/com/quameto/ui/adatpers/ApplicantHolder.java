/*
 * Plain holder for one row's photo, name and tip views plus the owning adapter; the view fields
 * are set and read by code outside this class.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row views of an ApplicantAdapter row.
 */
class ApplicantHolder {
    final ApplicantAdapter adapter;
    SimpleDraweeView photoView;
    TextView nameText;
    TextView tipText;

    ApplicantHolder(ApplicantAdapter adapter) {
        this.adapter = adapter;
    }
}
