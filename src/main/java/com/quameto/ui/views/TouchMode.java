/*
 * Lists the three touch gesture states: none, drag and zoom.
 */
package com.quameto.ui.views;

enum TouchMode {
    NONE,
    DRAG,
    ZOOM
}
