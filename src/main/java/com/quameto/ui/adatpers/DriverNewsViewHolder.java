/*
 * Cache of one driver news row's views, filled once when DriverNewsAdapter inflates the row and
 * reused through the view tag.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class DriverNewsViewHolder {

    final DriverNewsAdapter adapter;

    DriverNewsViewHolder(DriverNewsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;

    TextView viewCountView;

    SimpleDraweeView thumbView;

    TextView timeView;
}
