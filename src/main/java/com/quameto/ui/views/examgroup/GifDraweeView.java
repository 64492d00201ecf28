/*
 * Fresco image view that shows a still image and can switch itself to an animated gif. setImage
 * loads the still through a request with GifPostprocessor, and setGifUri stores the gif and clears
 * loading. While a gif is set and not loading, touches go to a GestureDetector built with
 * GifGestureListener and onDraw draws a play icon unless autoplay is on. loadGif swaps in a gif
 * controller with a progress drawable and GifControllerListener and sets loading, after which the
 * icon stops and touches fall back to normal handling.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.util.AppHelper;
import com.wuba.android.lib.network.NetworkUtil;

public class GifDraweeView extends SimpleDraweeView {

    /**
     * Reused by onDraw for the icon position instead of allocating a Rect per draw.
     */
    Rect bounds = new Rect();
    private Uri imageUri;
    private Uri gifUri;
    private GestureDetector gestureDetector;
    boolean autoPlayInWifi;
    /**
     * True from loadGif until the next setGifUri; it blocks repeat loads, hides the play icon and
     * stops gesture handling.
     */
    boolean loading = false;
    boolean autoAspect = false;
    private String analyticsTag;
    private boolean playButtonCenter = false;
    ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;

    public GifDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initGesture();
    }

    public GifDraweeView(Context context) {
        super(context);
        initGesture();
    }

    public GifDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public GifDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGesture();
    }

    public GifDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGesture();
    }

    private void initGesture() {
        gestureDetector = new GestureDetector(new GifGestureListener(this));
    }

    private void loadImage(Uri imageUri) {
        Postprocessor postprocessor = new GifPostprocessor(this);
        // The progress image is cleared so the progress drawable set by an earlier loadGif doesn't
        // stay on the still.
        getHierarchy().setProgressBarImage(null);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setPostprocessor(postprocessor)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController())
                .setAutoPlayAnimations(true)
                .build();
        getHierarchy().setProgressBarImage(null);
        setController(controller);
    }

    public void setImage(Uri uri, int placeholder, ScalingUtils.ScaleType scaleType) {
        this.imageUri = uri;
        this.scaleType = scaleType;
        // The placeholder uses the same scale type as the image; with a null uri only the
        // placeholder changes and no request is made.
        getHierarchy().setPlaceholderImage(getResources().getDrawable(placeholder), this.scaleType);

        if (this.imageUri != null) {
            loadImage(imageUri);
        }
        invalidate();
    }

    final void loadGif() {
        // Runs at most once per setGifUri call, since loading stays true afterwards.
        if (gifUri != null && !loading) {
            if(!TextUtils.isEmpty(analyticsTag)) {
                StatisticsManager.onEvent(getContext(), analyticsTag, false);
            }
            getHierarchy().setProgressBarImage(new CircleProgressDrawable());
            PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setUri(gifUri)
                    .setOldController(getController())
                    .setAutoPlayAnimations(true);
            AbstractDraweeController controller = builder
                    .setControllerListener(new GifControllerListener(this))
                    .build();
            setController(controller);
            loading = true;
        }
        // Invalidates even when nothing loads, so onDraw re-checks whether the play icon should
        // appear.
        invalidate();
    }

    /**
     * The play icon is drawn only when a gif exists, autoplay is off, no load has started and
     * nothing is animating. The icon bitmap is decoded on every draw and recycled straight after
     * unless the canvas is hardware accelerated.
     * For a 300×200 view and an 80×80 icon, the centered icon's top-left is at (110, 60).
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (autoPlayInWifi || gifUri == null || loading ||
                (getController().getAnimatable() != null && getController().getAnimatable().isRunning()))
            return;
        Bitmap btnBit = null;
        if (playButtonCenter) {
            btnBit = BitmapFactory.decodeResource(getResources(), R.drawable.study_photo_play_big);
            bounds.set(getWidth() / 2 - btnBit.getWidth() / 2,
                    getHeight() / 2 - btnBit.getHeight() / 2,
                    getWidth() / 2 + btnBit.getWidth() / 2,
                    getHeight() / 2 + btnBit.getHeight() / 2);
            canvas.drawBitmap(btnBit,bounds.left, bounds.top, new Paint());
        } else {
            btnBit = BitmapFactory.decodeResource(getResources(), R.drawable.study_photo_play);
            // Corner variant: the icon is pinned top-right, so a 300-wide view with a 40×40 icon
            // draws it from (260, 0).
            bounds.set(getWidth() - btnBit.getWidth(), 0, getWidth(), btnBit.getHeight());
            canvas.drawBitmap(btnBit, bounds.left, bounds.top, new Paint());
        }
        if (!canvas.isHardwareAccelerated()) {
            AppHelper.recycleBitmap(btnBit);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures are handled only while a gif is set and not yet loading; otherwise the base
        // view handles the touch.
        if(gifUri != null && !loading)
            return gestureDetector.onTouchEvent(event);

        else
            return super.onTouchEvent(event);

    }

    public void setAnaLytics(String analytics){
        analyticsTag = analytics;
    }

    public void setAutoAspect(boolean auto){
        this.autoAspect = auto;
    }

    public void setAutoPlayInWifi(boolean autoPlay) {
        // Wi-Fi is checked once, at this call; a later network change doesn't update the flag, and
        // false lets the play icon be drawn.
        this.autoPlayInWifi = NetworkUtil.isWifiConnected(getContext()) && autoPlay;
    }

    public void setGifUri(Uri gifUri) {
        // Resetting loading lets a reused view load a new gif; passing null turns off both the
        // icon and the gesture path.
        this.gifUri = gifUri;
        this.loading = false;
    }

    public void setPlayButtonCenter(boolean center) {
        this.playButtonCenter = center;
    }
}
