/*
 * Caches the single text view of a city row or section header so recycled views skip the lookup.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class CityGroupHolder {
    TextView textView;

    CityGroupHolder() {
    }
}
