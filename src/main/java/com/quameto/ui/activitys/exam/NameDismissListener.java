/*
 * Dismiss callback of the name dialog that hides the soft keyboard, found through the activity's
 * focused view, so it does not stay open over the page.
 */
package com.quameto.ui.activitys.exam;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quameto.ui.views.dialog.OnDismissCallback;

/**
 * Hides the keyboard the name dialog opened.
 */
class NameDismissListener implements OnDismissCallback {
    final ReadyToTestActivity activity;

    NameDismissListener(ReadyToTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is. Flag 0 hides it however it was shown.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
