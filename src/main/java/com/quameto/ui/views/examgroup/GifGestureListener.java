/*
 * Turns touches on a GifDraweeView into playback: a press counts only inside the view's bounds,
 * and a single tap calls loadGif.
 */
package com.quameto.ui.views.examgroup;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GifGestureListener implements GestureDetector.OnGestureListener {
    final GifDraweeView gifView;

    GifGestureListener(GifDraweeView gifView) {
        this.gifView = gifView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The touch coordinates are truncated to ints for the Rect test.
        return gifView.bounds.contains((int) e.getX(), (int) e.getY());
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        gifView.loadGif();
        // The tap counts as handled only if loadGif left the view in the loading state.
        return gifView.loading;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
