/*
 * Caches one sticky header's text view, along with the adapter that created it.
 */
package com.quameto.ui.adatpers.c;

import android.widget.TextView;

class StickyHeaderHolder {
    final StickyQuestionGridAdapter adapter;
    TextView headerText;

    StickyHeaderHolder(StickyQuestionGridAdapter adapter) {
        this.adapter = adapter;
    }
}
