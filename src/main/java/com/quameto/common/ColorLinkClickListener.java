package com.quameto.common;

import android.view.View;

import com.quameto.util.ColorLinkSpan;

/**
 * Told when a {@link ColorLinkSpan} is tapped.
 */
public interface ColorLinkClickListener {

    void onClick(View view, ColorLinkSpan span);
}
