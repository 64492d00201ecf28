/*
 * Names the five button slots that OnPositionClickListener reports a click on.
 */
package com.quameto.ui.views;

public enum ButtonPosition {
    BIG_BUTTON, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
}
