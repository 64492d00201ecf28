/*
 * A layout with one static icon, centred vertically at its left edge, that sends animated copies
 * of the icon along curved paths. Each startFlying call adds a new ImageView, fades it in, and
 * then scales it while a quadratic-curve evaluator moves it to an end point. The curve, scale and
 * duration all depend on animStage, which every flight advances, so successive flights rotate
 * through three shapes.
 */
package com.quameto.ui.views.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameto.R;
import com.quameto.util.Logger;

public class FloatingIconView extends RelativeLayout {

    float startX, startY;
    /**
     * Stage counter in 0..2; it starts at 2, so the first flight takes its path from stage 1 once
     * advanceStage has run.
     */
    int animStage = 2;
    private ImageView imageView;
    private LayoutParams iconParams;
    int iconHeight, iconWidth;

    Drawable icon;
    int imageRes;
    private Interpolator interpolator = new AccelerateInterpolator();

    public FloatingIconView(Context context) {
        this(context, null);
    }

    public FloatingIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private AnimatorSet createAnimatorSet(ImageView imageView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1.0f);
        // The scale is chosen before createPathAnimator advances animStage. The first flight
        // therefore scales from 1.0 to 0.4 on path stage 1, and the second from 0.4 to 0.8 on
        // stage 0.
        float scale = animStage == 2 ? 1.0f : 0.4f;
        float scale2 = animStage == 2 ? 0.4f : 0.8f;//放大缩小的比例
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", scale, scale2);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", scale, scale2);
        ObjectAnimator alphaExit = ObjectAnimator.ofFloat(imageView, "alpha", 0.8f, 0.3f);

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(200);
        enter.playTogether(alpha);
        enter.setTarget(imageView);

        AnimatorSet flying = new AnimatorSet();
        ValueAnimator path = createPathAnimator(imageView);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleX, scaleY, alphaExit, path);
        // The enter set fades in alone for 200 ms. After that, the scale, fade-out and path
        // animators run together, and the path lasts as long as getDuration returns.
        flying.playSequentially(enter, scaleAnimatorSet);
        flying.setInterpolator(interpolator);
        flying.setTarget(imageView);

        return flying;
    }

    private PointF getPointAt(PathPoint point) {
        switch (point) {
            case START:
                return getStart();
            case CONTROL:
                return getControl();
            case END:
                return getEnd();
            default:
                return new PointF();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ValueAnimator createPathAnimator(ImageView imageView) {
        advanceStage();
        // START must be read first, because getStart stores startX and startY and the control and
        // end points are offsets from them.
        PointF start = getPointAt(PathPoint.START);
        PointF control = getPointAt(PathPoint.CONTROL);
        PointF end = getPointAt(PathPoint.END);

        Logger.debug("jdoe", "start: x:" + start.x + " y:" + start.y);
        Logger.debug("jdoe", "control: x:" + control.x + " y:" + control.y);
        Logger.debug("jdoe", "end: x:" + end.x + " y:" + end.y);

        // BezierEvaluator bends the start-to-end motion toward the control point, and
        // PathUpdateListener receives every update along with this view and the image.
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(control), start, end);
        valueAnimator.addUpdateListener(new PathUpdateListener(this, imageView));
        valueAnimator.setTarget(imageView);
        valueAnimator.setDuration(getDuration());
        return valueAnimator;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private PointF getStart() {
        startX = imageView.getX();
        startY = imageView.getY();
        return new PointF(startX, startY);
    }

    private PointF getControl() {
        if (animStage == 0) {
            return new PointF(startX - 0.4f * imageView.getWidth(), startY - imageView.getHeight());
        } else if (animStage == 1) {
            return new PointF(startX - 0.3f * imageView.getWidth(), startY - imageView.getHeight());
        } else if (animStage == 2) {
            // The offsets scale with the image size: for a 100 by 100 image at stage 2, the
            // control point lies 60 right of and 150 above the start.
            return new PointF(startX + 0.6f * imageView.getWidth(), startY - 1.5f * imageView.getHeight());
        }
        return new PointF();
    }

    private PointF getEnd() {
        if (animStage == 0) {
            // Height divided by 5 is integer division, so a 48-pixel-tall image lifts the end
            // point by 9 rather than 9.6.
            return new PointF(startX - 1.2f * imageView.getWidth(), startY - imageView.getHeight() / 5);
        } else if (animStage == 1) {
            return new PointF(startX - 0.9f * imageView.getWidth(), startY - 0.7f * imageView.getHeight());
        } else if (animStage == 2) {
            return new PointF(startX + 1.1f * imageView.getWidth(), startY - 0.19f * imageView.getHeight());
        }
        return new PointF();
    }

    private int getDuration() {
        switch (animStage) {
            case 0:
                return 400;
            case 1:
                return 1000;
            case 2:
                return 600;
        }
        return 0;
    }

    // cycles the stage 2 -> 1 -> 0 -> 2
    private void advanceStage() {
        if (animStage == 0) {
            animStage = 2;
        } else {
            animStage--;
        }
    }

    public void setImageRes(int resId) {
        imageView.setImageResource(resId);
        // imageRes is updated so that startBurst can test it, but the flying copies still draw the
        // icon drawable loaded in initViews.
        this.imageRes = resId;
    }

    private void initViews() {
        // Children are not clipped, so flying copies stay visible when they move outside this
        // layout's bounds.
        setClipChildren(false);
        //align vertical center
        imageRes = R.drawable.ic_circle_jifenquan;
        icon = getResources().getDrawable(imageRes);
        iconHeight = icon.getIntrinsicHeight();
        iconWidth = icon.getIntrinsicWidth();
        // These shared params size every image to the default icon's intrinsic dimensions, and the
        // flying copies reuse them so they are laid out where the static icon is.
        iconParams = new LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(CENTER_VERTICAL, TRUE);
        iconParams.addRule(ALIGN_PARENT_LEFT, TRUE);

        imageView = new ImageView(getContext());
        imageView.setLayoutParams(iconParams);
        imageView.setImageResource(imageRes);
        addView(imageView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startFlying() {
        final ImageView flyingImage = new ImageView(getContext());
        flyingImage.setImageDrawable(icon);
        flyingImage.setLayoutParams(iconParams);
        addView(flyingImage);
        AnimatorSet set = createAnimatorSet(flyingImage);
        set.addListener(new FlyingAnimatorListener(this, flyingImage));
        set.start();
    }

    public void startBurst() {
        // A burst happens only when setImageRes set ic_emoji; the three back-to-back flights each
        // advance animStage, so each takes a different path.
        if (imageRes == R.drawable.ic_emoji) {
            startFlying();
            startFlying();
            startFlying();
        }
    }
}
