/*
 * Grows a rectangle outward from the bounds given to setFrameBounds on a background thread. Each
 * frame is clamped and posted to the DragImageView on the UI thread until startValue passes
 * targetValue.
 */
package com.quameto.ui.views;

import android.os.AsyncTask;

class FrameAnimTask extends AsyncTask<Void, Integer, Void> {
    private int targetValue;
    private int startValue;
    private int endValue;
    private float stepSize;
    private float ratio;
    private float stepX;
    private float stepY;
    private int left;
    private int top;
    private int right;
    private int bottom;
    final DragImageView dragView;

    public FrameAnimTask(DragImageView dragView, int targetValue, int startValue, int endValue) {
        this.stepSize = 8f;
        this.dragView = dragView;
        this.targetValue = targetValue;
        this.startValue = startValue;
        this.endValue = endValue;
        // Height grows ratio times as fast as width. For example, 100 and 50 give stepX 8 and
        // stepY 4. A startValue of 0 makes the float ratio infinite or NaN instead of throwing.
        ratio = endValue / (float) startValue;
        stepX = stepSize;
        stepY = ratio * stepSize;
    }

    protected Void runAnimation(Void... vp) {
        // startValue rises by 16 per frame, so going from 100 to a targetValue of 200 runs the
        // loop 7 times.
        while (startValue <= targetValue) {
            left -= stepX;
            top -= stepY;
            right += stepX;
            bottom += stepY;
            startValue += 2 * stepX;
            // Each edge is clamped to the view's bound fields after stepping, so published frames
            // stay inside them.
            left = Math.max(left, dragView.boundLeft);
            top = Math.max(top, dragView.boundTop);
            right = Math.min(right, dragView.boundRight);
            bottom = Math.min(bottom, dragView.boundBottom);
            publishFrame(left, top, right, bottom);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Must be called before execute; otherwise every edge starts from 0.
     */
    public void setFrameBounds(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    protected void publishFrame(Integer... values) {
        super.onProgressUpdate(values);
        // Frames go through runOnUiThread because runAnimation calls this directly on the worker
        // thread, not through publishProgress.
        dragView.activity.runOnUiThread(new FrameUpdateRunnable(this, values));
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runAnimation(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        publishFrame(values);
    }
}
