/*
 * Holds one panel view that KeybordLayout animates, together with its original height and an
 * expanded flag for the layout to track.
 */
package com.quameto.ui.views;

import android.view.View;

class KeyboardItem {
	public View view;
	public int originalHeight;
	public boolean expanded;
	final KeybordLayout layout;

	public KeyboardItem(KeybordLayout layout, View view) {
		this.layout = layout;
		this.view = view;
	}
}
