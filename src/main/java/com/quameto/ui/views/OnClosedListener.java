/*
 * Host callback that CloseClickListener invokes after the banner has been hidden by its close
 * icon.
 */
package com.quameto.ui.views;

public interface OnClosedListener {
    public void onClosed();
}
