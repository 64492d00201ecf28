package com.quameto.ui.activitys.examgroup.message;

/**
 * Told when the tab already selected in a LineTabIndicator is tapped again.
 */
public interface OnTabReselectedListener {
    void onTabReselected(int position);
}
