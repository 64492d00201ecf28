/*
 * Caches the six child views of one exam result row so a recycled row is refilled without repeated
 * findViewById lookups, and keeps the adapter that made it.
 */
package com.quameto.ui.adatpers.b;

import android.widget.ImageView;
import android.widget.TextView;

class ExamResultHolder {
    final ExamResultAdapter adapter;
    TextView index;
    TextView date;
    TextView score;
    TextView useTime;
    TextView resultName;
    ImageView questionIcon;

    ExamResultHolder(ExamResultAdapter adapter) {
        this.adapter = adapter;
    }
}
