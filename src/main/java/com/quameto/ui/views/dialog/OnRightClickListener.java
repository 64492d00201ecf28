/*
 * Receives the clicked right button of a CustomDialog, before any dismissal.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface OnRightClickListener {
	public void onClick(View v);
}
