/*
 * Told by KeyboardAnimatorListener when a panel's height rises above (onShow) or falls below
 * (onHide) its measured height.
 */
package com.quameto.ui.views;

import android.view.View;

public interface KeyboardListener {
	public void onShow(View keyboardView);
	public void onHide(View keyboardView);
}
