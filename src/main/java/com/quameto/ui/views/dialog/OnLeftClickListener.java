/*
 * Receives the clicked left button of a CustomDialog, before any dismissal.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface OnLeftClickListener {
	public void onClick(View v);
}
