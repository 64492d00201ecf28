/*
 * Runnable that, when run, passes its stored EditText and the value 1 to AppHelper.toggleKeyboard,
 * deferring that call to whoever runs it.
 */
package com.quameto.ui.activitys.cargift;

import android.widget.EditText;

import com.quameto.util.AppHelper;

class ShowKeyboardRunnable implements Runnable {

    final CarGiftActivity activity;
    final EditText input;

    ShowKeyboardRunnable(CarGiftActivity carGiftActivity, EditText edittext) {
        activity = carGiftActivity;
        input = edittext;
    }

    @Override
    public void run() {
        AppHelper.toggleKeyboard(input, 1);
    }

}
