package com.quameto.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.common.ColorLinkClickListener;

/**
 * A tappable stretch of text drawn in its own colour, without the link underline. The text view
 * needs a LinkMovementMethod for taps to arrive.
 */
public class ColorLinkSpan extends ClickableSpan {

    private final int color;
    private final ColorLinkClickListener listener;

    public ColorLinkSpan(int color, ColorLinkClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
