/*
 * Gesture listener that leaves the guide for the main screen on a fling, but only on the last
 * page.
 */
package com.quameto.ui.activitys;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 引导页向左滑动
 */
class GuideGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    final GuideActivity activity;

    GuideGestureListener(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }

    @Override
    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        // The fling must be more horizontal than vertical and must move left by at least a third
        // of mWidth. With mWidth 1080, the start X must exceed the end X by 360 or more.
        if ((this.activity.mAdapter != null) && (this.activity.mNowPage == -1 + this.activity.mAdapter.getViews().size()) && (Math.abs(paramMotionEvent1.getX() - paramMotionEvent2.getX()) > Math.abs(paramMotionEvent1.getY() - paramMotionEvent2.getY())) && (paramMotionEvent1.getX() - paramMotionEvent2.getX() >= this.activity.mWidth / 3)) {
            this.activity.goToMain();
            return true;
        }
        return false;
    }
}
