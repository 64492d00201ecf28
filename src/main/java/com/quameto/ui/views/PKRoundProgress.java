package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round countdown/progress ring of a PK match, in the match colours.
 */
public class PKRoundProgress extends RoundProgressBar {

    public PKRoundProgress(Context context) {
        this(context, null);
    }

    public PKRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringColor = 0xffe0e0e0;
        progressColor = 0xffff7b1a;
    }
}
