/*
 * Posted task that toggles the soft keyboard for the given text field through AppHelper with mode
 * 1.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.EditText;

import com.quameto.util.AppHelper;

class ShowKeyboardRunnable implements Runnable {
    final MyStudyNoteActivity activity;
    final EditText editText;

    ShowKeyboardRunnable(MyStudyNoteActivity activity2, EditText editText) {
        this.activity = activity2;
        this.editText = editText;
    }

    public void run() {
        // The activity field is stored but not used here.
        AppHelper.toggleKeyboard(editText, 1);
    }
}
