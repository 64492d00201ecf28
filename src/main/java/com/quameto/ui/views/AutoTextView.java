/*
 * Rotates a set of strings through a TextSwitcher, one every intervalMillis, with FlipAnimation in
 * and out transitions. showNextText shows the next string and posts a delayed message 0 to
 * SwitchHandler. stopSwitching removes that message, and restart stops and then shows the next
 * string again. The strings live in an insertion-ordered set, so duplicates are dropped, and
 * currentIndex wraps to the start once it reaches the end.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quameto.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 文字轮播
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private int currentIndex;

    private Context context;

    private LinkedHashSet<String> texts;

    /**
     * Delay in milliseconds between two texts.
     */
    private int intervalMillis = 5000;

    /**
     * Pixel size from the auto3d attribute at index 0, 16 by default; makeView applies it to each
     * view it creates.
     */
    private float textSize;

    /**
     * True from the first showNextText until stopSwitching; stopSwitching removes pending messages
     * only while it is true.
     */
    private boolean running;

    private Handler switchHandler = new SwitchHandler(this);

    private FlipAnimation inAnimation;

    private FlipAnimation outAnimation;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray helps = context.obtainStyledAttributes(attrs,
                R.styleable.auto3d);
        textSize = helps.getDimension(0, 16);
        helps.recycle();

        // Context and text size must be set before initSwitcher, because setFactory immediately
        // calls makeView to build the switcher's two views, and makeView reads both.
        this.context = context;
        initSwitcher();
    }

    /**
     * Builds a 300 ms accelerating flip that does not keep its end state; both animations here run
     * from 0 to 0 degrees and differ only in the forward flag.
     */
    private FlipAnimation createAnimation(float fromDegree, float toDegree,
            boolean forward, boolean flipUpOrLeft) {
        FlipAnimation rotateAnim = new FlipAnimation(this, fromDegree, toDegree,
                forward, flipUpOrLeft);
        rotateAnim.setDuration(300);
        rotateAnim.setFillAfter(false);
        rotateAnim.setInterpolator(new AccelerateInterpolator());

        return rotateAnim;
    }

    private void initSwitcher() {

        texts = new LinkedHashSet<>();
        setFactory(this);
        inAnimation = createAnimation(0, 0, true, true);
        outAnimation = createAnimation(0, 0, false, true);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 停止轮播
     */
    public void stopSwitching() {
        if (running) {
            switchHandler.removeMessages(0);
            running = false;
        }
    }

    /**
     * Stops a running rotation and starts it again from the next text; does nothing without
     * texts.
     */
    public void restart() {
        stopSwitching();
        if (!texts.isEmpty()) {
            showNextText();
        }
    }

    /**
     * Shows array[currentIndex] and advances the index, wrapping to 0 once it equals the size;
     * with texts A and B, successive calls show A, B, A. It needs at least one text, which restart
     * checks, and each call schedules the next switch.
     */
    public void showNextText() {
        if (!running) {
            running = true;
        }

        String[] array = new String[texts.size()];
        texts.toArray(array);
        Log.i("AutoTextView", "mCurrentPosition = " + currentIndex);

        if (currentIndex < texts.size()) {
            super.setText(array[currentIndex++]);
            scheduleNext();
        } else {
            currentIndex = 0;
            super.setText(array[currentIndex++]);
            scheduleNext();
        }
    }

    /**
     * Puts the flip animations back if they were replaced, then posts message 0 after
     * intervalMillis.
     */
    public void scheduleNext() {

        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }

        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
        switchHandler.sendEmptyMessageDelayed(0, intervalMillis);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        t.setLayoutParams(params);
        t.setPadding(12, 10, 10, 10);
        t.setSingleLine(true);

        t.setEllipsize(TextUtils.TruncateAt.END);

        t.setCompoundDrawablePadding(10);

        t.setTextColor(getContext().getResources().getColor(R.color.white));
        t.setGravity(Gravity.CENTER_VERTICAL);

        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return t;
    }

    /**
     * Overloads rather than overrides TextSwitcher.setText(CharSequence): it only replaces the
     * rotation with this single string and shows nothing until showNextText runs. currentIndex is
     * kept, and the wrap in showNextText brings it back to 0.
     */
    public void setText(String text) {
        texts.clear();
        texts.add(text);
    }

    /**
     * Adds to the strings already held instead of replacing them, and the set ignores duplicates.
     */
    public void setTextSet(Set<String> strings) {
        texts.addAll(strings);
    }
}
