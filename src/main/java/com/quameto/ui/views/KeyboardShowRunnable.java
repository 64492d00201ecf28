/*
 * Calls AppHelper.toggleKeyboard on the layout's editText with argument 1, wrapped as a Runnable
 * so it can run later.
 */
package com.quameto.ui.views;

import com.quameto.util.AppHelper;

class KeyboardShowRunnable implements Runnable {
    final KeybordLayout layout;

	KeyboardShowRunnable(KeybordLayout layout) {
		this.layout = layout;
	}

	@Override
    public void run() {
        AppHelper.toggleKeyboard(layout.editText, 1);
    }
}
