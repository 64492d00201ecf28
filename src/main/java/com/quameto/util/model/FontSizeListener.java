package com.quameto.util.model;

/**
 * Told when the question font size changes (TextSizeManager).
 */
public interface FontSizeListener {

    void onSizeChange();
}
