/*
 * Holds one ad grid cell's icon, title and badge views; AdGridAdapter stores it as the cell's tag.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class AdViewHolder {
    SimpleDraweeView iconImage;
    TextView titleText;
    TextView newFlagView;
    ImageView redPointView;
    final AdGridAdapter adapter;

    AdViewHolder(AdGridAdapter adapter) {
        this.adapter = adapter;
    }
}
