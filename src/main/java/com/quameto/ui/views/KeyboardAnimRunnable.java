/*
 * Wraps a call to the layout's animatePanel for one KeyboardItem, so that the call can run later
 * as a Runnable.
 */
package com.quameto.ui.views;

class KeyboardAnimRunnable implements Runnable {
    final KeybordLayout layout;

    final KeyboardItem item;

	KeyboardAnimRunnable(KeybordLayout layout, KeyboardItem item) {
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void run() {
		layout.animatePanel(item);
	}
}
