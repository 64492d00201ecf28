/*
 * Removes line breaks from the name field and cuts it to MAX_LENGTH characters after each edit.
 * The other two callbacks stay empty.
 */
package com.quameto.ui.activitys.exam;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the exam name on one line and at most 12 characters.
 */
class NameTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 12;

    final ReadyToTestActivity activity;
    final EditText editText;

    NameTextWatcher(ReadyToTestActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String cleaned = text.replaceAll("[\\r\\n]", "");
        if (cleaned.length() > MAX_LENGTH) {
            cleaned = cleaned.substring(0, MAX_LENGTH);
        }
        // Text is written back only when it changed, because setText fires afterTextChanged again;
        // the second pass finds nothing to clean, so there is no loop. Example:
        // "ab\ncdefghijklmno" becomes "abcdefghijklmno" (15 characters), then "abcdefghijkl" (12
        // characters).
        if (!cleaned.equals(text)) {
            editText.setText(cleaned);
            // Moves the cursor to the end of the shortened text, which setText would otherwise
            // reset.
            editText.setSelection(cleaned.length());
        }
    }
}
