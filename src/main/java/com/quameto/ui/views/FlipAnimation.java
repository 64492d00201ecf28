package com.quameto.ui.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The in/out animation of an AutoTextView text: the text moves in from below (or leaves upwards)
 * by the height of the switcher, turning about the X axis from fromDegree to toDegree on the way.
 * flipUpOrLeft false reverses the direction.
 */
class FlipAnimation extends Animation {

    final AutoTextView view;
    private final float fromDegree;
    private final float toDegree;
    private final boolean forward;
    private final boolean flipUpOrLeft;
    private Camera camera;
    private float centerX;
    private float centerY;

    FlipAnimation(AutoTextView view, float fromDegree, float toDegree, boolean forward, boolean flipUpOrLeft) {
        this.view = view;
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.forward = forward;
        this.flipUpOrLeft = flipUpOrLeft;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        centerX = view.getWidth() / 2f;
        centerY = view.getHeight() / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegree + (toDegree - fromDegree) * interpolatedTime;
        int direction = flipUpOrLeft ? -1 : 1;
        float distance = view.getHeight();
        // in: from one height away to the centre; out: from the centre one height away
        float translateY = forward ? -direction * distance * (1 - interpolatedTime)
                : direction * distance * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateX(direction * degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY + translateY);
        t.setAlpha(forward ? interpolatedTime : 1 - interpolatedTime);
    }
}
