/*
 * Runs when the school-name dialog is dismissed and hides the soft keyboard through the window of
 * whichever view still has focus.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quameto.ui.views.dialog.OnDismissCallback;

/**
 * Hides the soft keyboard that the school-name field opened once its dialog is gone.
 */
class InputDismissListener implements OnDismissCallback {
    final SetSchoolActivity activity;

    InputDismissListener(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to use, and with no InputMethodManager
        // nothing can be hidden, so either case does nothing.
        if (focus != null && imm != null) {
            // Flags 0 places no restriction, so the keyboard is hidden however it was opened.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
