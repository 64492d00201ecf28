package com.quameto.ui.activitys.examgroup.photo;

/**
 * Told the number of checked photos whenever it changes.
 */
public interface OnSelectedChangeListener {
    void onSelectedChange(int selectedNum);
}
