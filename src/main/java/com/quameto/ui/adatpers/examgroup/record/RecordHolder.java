package com.quameto.ui.adatpers.examgroup.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one record category cell of RecordInfoAdapter.
 */
class RecordHolder {

    final RecordInfoAdapter adapter;

    TextView titleView;
    TextView actionView;
    TextView countView;
    /** Carries the cell's GradientDrawable background, whose stroke colour is set per row. */
    View backgroundView;
    ImageView iconView;

    RecordHolder(RecordInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
