/*
 * Builds its four share buttons in code when it is constructed, so the row needs no layout
 * resource. Each button is a TextView with its own click listener that holds this view.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of four buttons that share the app: QQ zone, QQ, WeChat and WeChat moments.
 */
public class FooterView extends LinearLayout {

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addButton("QQ空间", new FooterFirstClickListener(this));
        addButton("QQ好友", new FooterSecondClickListener(this));
        addButton("微信好友", new FooterThirdClickListener(this));
        addButton("朋友圈", new FooterFourthClickListener(this));
    }

    private void addButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.DKGRAY);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The 12 dp are converted to pixels for the screen's density, so the vertical padding
        // looks the same across densities.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(listener);
        // A width of 0 with weight 1 gives each of the four buttons an equal quarter of the row.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
