package com.quameto.ui.views;

/**
 * Told by a SignView, for each day column it fills, which date (day) the column index shows.
 */
public interface OnWeekDateListener {

    void onWeekDateChanged(int index, String day);
}
