/*
 * Package-private holder that pairs the logo and title views of a row with the adapter that built
 * it, with no logic of its own.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of RecordSelectAdapter.
 */
class RecordSelectHolder {

    final RecordSelectAdapter adapter;

    ImageView logoView;
    TextView titleView;

    RecordSelectHolder(RecordSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
