/*
 * Reports which ButtonPosition slot the user clicked.
 */
package com.quameto.ui.views;

public interface OnPositionClickListener {
    public void onClick(ButtonPosition position);
}
