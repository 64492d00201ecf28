/*
 * Lets the user move and resize the picture by touch, changing its frame directly with setFrame
 * instead of through layout params. onLayout records the first laid-out size and the parent's size
 * once, and drag and zoom then measure against those values. onTouchEvent switches on TouchMode:
 * one finger drags, a second finger switches to zooming, and lifting a finger ends the gesture. On
 * release, a picture narrower than its first size is handed to FrameAnimTask with its current
 * frame.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture that can be dragged and pinch-zoomed inside its parent. Zoomed out below its laid-out
 * size, it grows back (FrameAnimTask) when the fingers are lifted.
 */
public class DragImageView extends ImageView {

    /** Used to post the grow-back frames to the UI thread; the context when it is an Activity. */
    Activity activity;
    /**
     * Drag limits in parent coordinates run from 0,0 to the parent's width and height, and are set
     * on the first layout.
     */
    int boundLeft;
    int boundTop;
    int boundRight;
    int boundBottom;

    private TouchMode mode = TouchMode.NONE;
    /**
     * The first laid-out size is zero until a layout gives a width, and it is the reference for
     * the zoom limits and the grow-back.
     */
    private int startWidth;
    private int startHeight;
    /**
     * The last raw screen position of the dragging finger.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger spacing at the previous zoom step, so that each move scales by the change since the
     * last one.
     */
    private float startDistance;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The guard keeps later layouts from replacing the reference size with a zoomed one, and a
        // first layout of zero width is retried on the next layout.
        if (startWidth == 0) {
            startWidth = right - left;
            startHeight = bottom - top;
            boundLeft = 0;
            boundTop = 0;
            boundRight = getParent() instanceof android.view.View
                    ? ((android.view.View) getParent()).getWidth() : right;
            boundBottom = getParent() instanceof android.view.View
                    ? ((android.view.View) getParent()).getHeight() : bottom;
        }
    }

    /** Places the picture at the given frame (parent coordinates) without a layout pass. */
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    /**
     * Spacing of the first two pointers, and only called when at least two are down.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = TouchMode.DRAG;
                // Raw screen coordinates are used because the view itself moves under the finger,
                // which would shift view-relative coordinates between moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mode = TouchMode.ZOOM;
                    startDistance = distance(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == TouchMode.DRAG) {
                    drag((int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == TouchMode.ZOOM && event.getPointerCount() >= 2 && startDistance > 10) {
                    float current = distance(event);
                    zoom(current / startDistance);
                    startDistance = current;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture, and the finger left down does not
                // resume dragging.
                mode = TouchMode.NONE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = TouchMode.NONE;
                // Only a shrunken picture grows back, and only when there is an Activity to run
                // the frames on; a picture at or above its first width keeps its size.
                if (getWidth() < startWidth && activity != null) {
                    FrameAnimTask task = new FrameAnimTask(this, startWidth, getWidth(), getHeight());
                    task.setFrameBounds(getLeft(), getTop(), getRight(), getBottom());
                    task.execute();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the picture by dx, dy where it is larger than the bounds in that direction. */
    private void drag(int dx, int dy) {
        int left = getLeft();
        int top = getTop();
        int right = getRight();
        int bottom = getBottom();
        // Example: with bounds 0..1000, a picture at -200..1300 and dx of +300, min(200, 300) =
        // 200 and max(-300, 200) = 200, so the left edge stops at 0 and no gap opens.
        if (right - left > boundRight - boundLeft) {
            dx = Math.max(boundRight - right, Math.min(boundLeft - left, dx));
        } else {
            // A picture no wider than the bounds is not moved sideways, and the same holds
            // vertically below.
            dx = 0;
        }
        if (bottom - top > boundBottom - boundTop) {
            dy = Math.max(boundBottom - bottom, Math.min(boundTop - top, dy));
        } else {
            dy = 0;
        }
        setFrame(left + dx, top + dy, right + dx, bottom + dy);
    }

    /** Scales the frame about its centre, up to three times the laid-out size. */
    private void zoom(float scale) {
        int width = (int) (getWidth() * scale);
        int height = (int) (getHeight() * scale);
        // Example: a startWidth of 300 allows widths from 100 to 900, and a step that would leave
        // that range is dropped whole, height included.
        if (width > startWidth * 3 || width < startWidth / 3) {
            return;
        }
        int centerX = (getLeft() + getRight()) / 2;
        int centerY = (getTop() + getBottom()) / 2;
        // Halving with integer division can lose a pixel on odd sizes.
        setFrame(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }
}
