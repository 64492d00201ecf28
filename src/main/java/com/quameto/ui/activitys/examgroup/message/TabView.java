/*
 * Holds a single-line TextView centred in a frame, with its text size taken from the owning
 * LineTabIndicator. Callers reach the text through getTextView.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of a LineTabIndicator: its title centred, in the indicator's text size.
 */
class TabView extends FrameLayout {

    final LineTabIndicator indicator;
    private final TextView textView;

    TabView(LineTabIndicator indicator, Context context) {
        super(context);
        this.indicator = indicator;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        // The indicator's textSize is applied as raw pixels, not sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicator.textSize);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTextView() {
        return textView;
    }
}
