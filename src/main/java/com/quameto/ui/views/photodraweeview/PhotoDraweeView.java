/*
 * Zooms and pans a Fresco picture by drawing it through a scale-then-translate matrix driven by
 * touch gestures. onTouchEvent feeds each event to a pinch detector and a gesture detector.
 * Pinches and double taps go through zoomTo, while drags change the translation directly. Both
 * paths end in applyMatrix, which clamps the translation, rebuilds the matrix and invalidates so
 * onDraw applies it. scale, translateX and translateY are the state all these paths share.
 */
package com.quameto.ui.views.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco picture that can be zoomed: pinch between 1x and 3x, double tap to toggle 1x/2x, drag
 * while zoomed. A single tap goes to the OnPhotoTapListener.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * Current zoom: the matrix maps a content point x to x * scale + translateX, and after
     * applyMatrix translateX stays between width - width * scale and 0.
     */
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnPhotoTapListener tapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so onTouchEvent reports the down as handled
                // and the view keeps receiving the moves and taps that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > MIN_SCALE) {
                    translateX -= distanceX;
                    translateY -= distanceY;
                    applyMatrix();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale below 2x, including a pinched 1.5x, goes to 2x. Anything at 2x or
                // more, including 3x, goes back to 1x, zooming about the tapped point.
                zoomTo(scale < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs only after the double-tap timeout, so neither tap of a double tap reaches
                // the listener. The size check avoids dividing by zero before layout. The
                // fractions use view coordinates, not the zoomed picture's.
                if (tapListener != null && getWidth() > 0 && getHeight() > 0) {
                    tapListener.onPhotoTap(PhotoDraweeView.this, e.getX() / getWidth(), e.getY() / getHeight());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnViewTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to newScale (kept within 1x..3x) keeping the point (focusX, focusY) in place. */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        // Example: at scale 1 with translateX 0, zooming to 2 about focusX 100 gives factor 2 and
        // translateX = 100 - 100 * 2 = -100. Content point 100 then lands at 100 * 2 - 100 = 100,
        // so it stays in place.
        float factor = newScale / scale;
        translateX = focusX - (focusX - translateX) * factor;
        translateY = focusY - (focusY - translateY) * factor;
        scale = newScale;
        applyMatrix();
    }

    /** Keeps the zoomed picture covering the view, then redraws. */
    private void applyMatrix() {
        // The bounds keep the scaled picture covering the view: for a 400px wide view at 2x,
        // translateX is held in -400..0, and at 1x both bounds are 0.
        float maxX = 0;
        float minX = getWidth() - getWidth() * scale;
        float maxY = 0;
        float minY = getHeight() - getHeight() * scale;
        translateX = Math.max(minX, Math.min(maxX, translateX));
        translateY = Math.max(minY, Math.min(maxY, translateY));
        matrix.setScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The detector call sits on the left of ||, so it runs for every event even when the pinch
        // detector already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (scale > MIN_SCALE && getParent() != null) {
            // a zoomed picture keeps horizontal drags from the pager around it
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
