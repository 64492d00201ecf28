/*
 * Callback pair: one method receives a submitted text value, the other a clear event.
 */
package com.quameto.ui.views.edittextview;

public interface TextInputCallback {
    void onTextSubmitted(String text);
    void onCleared();
}
