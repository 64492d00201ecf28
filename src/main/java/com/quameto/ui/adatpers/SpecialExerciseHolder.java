/*
 * Caches the number, count, title and divider views of one special exercise cell for
 * SpecialExerciseAdapter.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.TextView;

class SpecialExerciseHolder {
    final SpecialExerciseAdapter adapter;

    SpecialExerciseHolder(SpecialExerciseAdapter adapter) {
        this.adapter = adapter;
    }

    TextView numberText;
    TextView countText;
    TextView titleText;
    View divider;
}
