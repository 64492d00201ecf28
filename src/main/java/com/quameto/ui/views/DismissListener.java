/*
 * Callback that PopupWebView calls, passing itself, after it hides.
 */
package com.quameto.ui.views;

import android.view.View;

public interface DismissListener {
    public void onDismiss(View view);

}
