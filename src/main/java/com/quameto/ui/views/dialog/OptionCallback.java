package com.quameto.ui.views.dialog;

/**
 * Gets ThreeOptionDialog's choice: first row 1, second 2, third 0.
 */
public interface OptionCallback {

	public void onClick(int which);
}
