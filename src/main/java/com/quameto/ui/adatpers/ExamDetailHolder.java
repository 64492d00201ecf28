/*
 * Caches the course, score, pass and divider views of one exam detail row for ExamDetailAdapter.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.TextView;

class ExamDetailHolder {
    final ExamDetailAdapter adapter;

    ExamDetailHolder(ExamDetailAdapter adapter) {
        this.adapter = adapter;
    }

    TextView courseText;
    TextView scoreText;
    TextView passText;
    View divider;
}
