package com.quameto.ui.views;

/**
 * Told by a CustomEditTextView when the user committed a changed, non-empty text.
 */
public interface FinishInputListener {

    void onFinishInput(String text);
}
