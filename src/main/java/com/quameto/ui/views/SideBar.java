/*
 * Splits its height into equal rows, one per letter, and draws each letter centred in its row,
 * with the chosen one bold and in the highlight colour. A touch maps the finger's y to a row.
 * Entering a new row makes it the chosen one, tells the listener and shows the letter in the given
 * TextView. Lifting or cancelling clears the choice, the tint and that TextView.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A vertical index of letters at the side of a sorted list. Touching or sliding over it reports
 * the letter under the finger and shows it big in the TextView given with setTextView.
 */
public class SideBar extends View {

    /** Told which letter the finger is on. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private String[] letters = {};
    /**
     * Index of the highlighted letter; -1 while no finger is down.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private TextView letterDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        // Sets its own layout params: 24 dp wide and the full height.
        setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLetters(String[] letters) {
        // Null becomes an empty array, which draws nothing and lets touches pass.
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    /**
     * @param colorRes a colour resource id for the letters
     */
    public void setTextColor(int colorRes) {
        textColor = getResources().getColor(colorRes);
        invalidate();
    }

    /** The view that shows the touched letter while the finger is down. */
    public void setTextView(TextView textView) {
        letterDialog = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Example: 260 px high with 26 letters gives 10 px rows, so letter 3 is centred on y 35,
        // with the baseline derived from ascent and descent.
        float rowHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? 0xff1f9bfa : textColor);
            paint.setFakeBoldText(i == chosen);
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2f;
            float y = rowHeight * i + rowHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false when there are no letters lets touches pass on to other views.
        if (letters.length == 0) {
            return false;
        }
        // Example: with 260 px and 26 letters, y 55 gives 55 / 260 × 26 = 5.5, truncated to row 5.
        // Below the bottom edge the index is the length or more, and the range check ignores it.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (letterDialog != null) {
                    letterDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Any down or move tints the bar, even when the finger is outside the rows.
                setBackgroundColor(0x22000000);
                // The listener hears about a row once each time the finger enters it, not on every
                // move within it.
                if (index != chosen && index >= 0 && index < letters.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (letterDialog != null) {
                        letterDialog.setText(letters[index]);
                        letterDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming the events keeps the rest of the gesture coming here through up or cancel.
        return true;
    }
}
