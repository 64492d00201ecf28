package com.quameto.ui.views;

/**
 * Told by a SignView when the user flings to another week: 1 for the next week, -1 for the
 * previous one.
 */
public interface OnWeekClickListener {

    void onWeekClick(int dist);
}
