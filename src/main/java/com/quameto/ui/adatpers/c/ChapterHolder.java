/*
 * Caches one chapter row's title and detail views, along with the adapter that created it.
 */
package com.quameto.ui.adatpers.c;

import android.widget.TextView;

class ChapterHolder {
    final ChapterAdapter adapter;

    TextView title;
    TextView detail;

    ChapterHolder(ChapterAdapter adapter) {
        this.adapter = adapter;
    }
}
