/*
 * Holds the name text view of a city row so it is looked up once per inflated view.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class CityListHolder {
    TextView textView;

    CityListHolder() {
    }
}
