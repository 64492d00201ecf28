package com.quameto.ui.views.dialog;

/**
 * Receives NumberPickerDialog2's chosen number: setTime in mode 1, setExam in mode 0.
 */
public interface PickerCallback {
    void setTime(int value, int subject);

    void setExam(int value, int subject, int category);
}
