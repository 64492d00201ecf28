package com.quameto.util;

import android.view.View;

/**
 * Makes the view for one cell of a grid built by {@link ItemGridHelper} or {@link PhotoGridHelper}.
 */
public interface ViewFactory<T extends View> {

    /** The view of the cell at position (from 0). */
    T createView(int position);
}
