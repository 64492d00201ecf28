/*
 * Wraps a target view so a small badge can sit over its corner, side or centre. The constructor
 * styles the text, hides the badge and calls attach, which swaps the target for a FrameLayout in
 * the same slot of its parent and adds the badge above it. Whenever the position or margins
 * change, applyLayout turns them into a gravity and margins on the badge's frame layout params.
 * show chooses the background shape from the current text, so the text should be set before show
 * is called.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A small red count or dot over a target view. The constructor puts the target into a frame (at
 * the target's place in its parent) and adds the badge to that frame, hidden; show/hide toggle
 * it. setBadgePosition places it: 1 top left, 2 top right, 3 bottom left, 4 bottom right,
 * 5 centre, 6 middle of the left side, 7 middle of the right side; setBadgeMargin moves it in
 * from that corner (px). An empty or one-character text shows as a round dot.
 */
public class BadgeView extends TextView {

    private static final int DEFAULT_COLOR = Color.parseColor("#CCFF0000");

    private final View target;
    /**
     * Default 2 (top right); any value outside 1 to 7 also lands in the top-right branch of
     * applyLayout.
     */
    private int badgePosition = 2;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        horizontalMargin = dp(5);
        verticalMargin = dp(5);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding(dp(5), 0, dp(5), 0);
        // The badge starts hidden and only appears after show.
        setVisibility(View.GONE);
        attach();
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8
     * px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void attach() {
        // With no target, or a target not yet inside a ViewGroup, nothing is attached; the badge
        // then has no frame layout params, so applyLayout only keeps the values it is given.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // Index and params are read before removal so the container takes the target's exact slot
        // and size; the target must be removed because a view can have only one parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        // The target fills the container, and the badge is added after it so it draws on top.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The badge only has FrameLayout params from this point, so the stored position and
        // margins can be applied now.
        applyLayout();
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyLayout();
    }

    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
        applyLayout();
    }

    private void applyLayout() {
        // Before attach, or when attach found no parent, the params are not FrameLayout ones, so
        // setters only store their values.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Cleared first so a margin from the previous position does not carry over, e.g. a left
        // margin kept after moving to the centre.
        lp.setMargins(0, 0, 0, 0);
        switch (badgePosition) {
            case 1:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            case 3:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
                break;
            case 4:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, horizontalMargin, verticalMargin);
                break;
            case 5:
                lp.gravity = Gravity.CENTER;
                break;
            case 6:
                lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                lp.setMargins(horizontalMargin, 0, 0, 0);
                break;
            case 7:
                lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                lp.setMargins(0, 0, horizontalMargin, 0);
                break;
            // Example: the default margins of 5 dp give a top margin and a right margin of dp(5),
            // measured in from the top-right corner.
            case 2:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, verticalMargin, horizontalMargin, 0);
                break;
        }
        // Setting the params again makes the frame lay the badge out afresh.
        setLayoutParams(lp);
    }

    private void applyBackground() {
        CharSequence text = getText();
        ShapeDrawable background;
        // Null, empty or one character gives an oval, e.g. "3" is drawn as a circle at least 6 dp
        // wide; "12" gets a rectangle with 8 dp corners, at least 16 dp on each side.
        if (text == null || text.length() <= 1) {
            background = new ShapeDrawable(new OvalShape());
        } else {
            float[] radii = new float[8];
            Arrays.fill(radii, dp(8));
            background = new ShapeDrawable(new RoundRectShape(radii, null, null));
        }
        background.getPaint().setColor(DEFAULT_COLOR);
        setBackgroundDrawable(background);
        setMinWidth(dp(text == null || text.length() <= 1 ? 6 : 16));
        setMinHeight(dp(text == null || text.length() <= 1 ? 6 : 16));
    }

    public void show() {
        // The shape is chosen again on every show, since the text may have changed since the last
        // one.
        applyBackground();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
