/*
 * Callback run when a CustomDialog's top close view is clicked.
 */
package com.quameto.ui.views.dialog;

public interface OnCloseListener {
	public void onClose();
}
