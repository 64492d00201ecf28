/*
 * Argument-free callback that CustomDialog runs whenever its dialog is dismissed.
 */
package com.quameto.ui.views.dialog;

public interface OnDismissCallback {
    public void onDismiss();
}
