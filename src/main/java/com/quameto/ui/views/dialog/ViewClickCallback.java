/*
 * Receives the clicked view after CitySelectDialog has already dismissed itself.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface ViewClickCallback {

	void onClick(View view);
}
