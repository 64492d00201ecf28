/*
 * Holds the name view of one SchoolIndexAdapter row, kept as the row's tag.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class SchoolNameHolder {
    TextView nameText;
}
