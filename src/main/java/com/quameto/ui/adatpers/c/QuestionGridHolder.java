/*
 * Caches one grid cell's number view, along with the adapter that created it.
 */
package com.quameto.ui.adatpers.c;

import android.widget.TextView;

class QuestionGridHolder {
    final QuestionGridAdapter adapter;
    TextView numberText;

    QuestionGridHolder(QuestionGridAdapter adapter) {
        this.adapter = adapter;
    }
}
