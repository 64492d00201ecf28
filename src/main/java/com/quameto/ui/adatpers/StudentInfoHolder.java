/*
 * Caches the four text views and the effective icon of one student info row so StudentInfoAdapter
 * binds them directly.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.TextView;

class StudentInfoHolder {
    final StudentInfoAdapter adapter;

    StudentInfoHolder(StudentInfoAdapter adapter) {
        this.adapter = adapter;
    }

    TextView carTypeText;
    TextView idCardText;
    TextView realNameText;
    TextView keywordsText;
    ImageView effectiveIcon;
}
