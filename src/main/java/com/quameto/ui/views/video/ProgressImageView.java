/*
 * Draws a round download button: a faint full ring, a coloured arc over it for the progress, and a
 * centred text for the state. setState and setProgress store a value and request a redraw; onDraw
 * reads both, so they can be set in either order.
 */
package com.quameto.ui.views.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The download button of a video: a ring showing the download progress (0..100) around a short
 * label for the state: 0 not downloaded, 1 waiting, 2 downloading, 3 downloaded, 4 paused.
 */
public class ProgressImageView extends View {

    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_PAUSED = 4;

    /**
     * Indexed by state; the downloading entry is empty because that state shows the percentage
     * instead.
     */
    private static final String[] LABELS = {"下载", "等待", "", "已下载", "继续"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int state;
    private int progress;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp each way; resolveSize keeps an exact size from the parent, or caps it at
        // an at-most limit.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example for a 120 x 120 view: stroke 10 and diameter 110, so the oval spans 5..115 and
        // the stroke's outer edge just reaches the view's edge.
        float stroke = getWidth() / 12f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x66ffffff);
        canvas.drawOval(oval, paint);
        if (state == STATE_DOWNLOADING || state == STATE_PAUSED || state == STATE_DONE) {
            paint.setColor(0xff1f9bfa);
            // The arc starts at the top (-90 degrees) and runs clockwise; progress 25 sweeps 90
            // degrees, and a finished download always shows the full ring.
            canvas.drawArc(oval, -90, state == STATE_DONE ? 360 : 360f * progress / 100, false, paint);
        }
        String label = state == STATE_DOWNLOADING ? progress + "%"
                : (state >= 0 && state < LABELS.length ? LABELS[state] : "");
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        paint.setTextSize(size / 4);
        // Shifting the baseline by half of ascent plus descent centres the text's glyph box on the
        // view's middle.
        canvas.drawText(label, (getWidth() - paint.measureText(label)) / 2,
                getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
