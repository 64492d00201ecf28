/*
 * Records a short clip with GifRecorder while the user holds the record button. Progress is shown
 * as two bars, with a timer that counts down from 8.0 as their inner margins shrink from half the
 * container width to zero. RecordTouchListener starts, pauses and resumes the recorder.
 * GifRecordController receives the recorder's callbacks and updates the views. The delete and use
 * buttons call processRecordResult, which either lets the recorder drain first or acts on the
 * files at once. The shared fields are package-private so that these helper classes can read and
 * write them.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.PhotoItem;
import com.quameto.gifrecord.GifRecorder;
import com.quameto.gifrecord.RecorderListener;

import java.io.File;
import java.util.ArrayList;

public class GifRecodActivity extends BaseActivity {

    /**
     * Shared with the touch listener, the controller and the animator listener. Each of them
     * checks isRecording or isPaused on it.
     */
    GifRecorder recoder;

    /**
     * Set by processRecordResult. It is cleared by onGifSaved and again once
     * deleteGifFileOrGoPreview has deleted the files.
     */
    boolean needDelete = false;

    /**
     * When needDelete is false, this decides whether deleteGifFileOrGoPreview returns the clip to
     * the caller.
     */
    private boolean goPreview = false;

    LinearLayout progressContainer;

    TextView txvProgress1;

    TextView txvProgress2;

    Button mBtn;

    private TextView txvNoSound;

    TextView txvTimer;

    private ImageButton btnDe;

    private ImageButton btnOk;

    TextView txvRealseStop;

    private final int recordTime = 8;

    /**
     * Set by GifRecordController.onGifSaved. It is checked for null before deleting, but preview
     * dereferences it directly, so preview needs it to be set.
     */
    File gifFileName;

    /**
     * Set by GifRecordController.onImageSaved. Preview puts it into the result as the item's path.
     */
    File gifHead;

    /**
     * Created in the field initializer, so it already exists when afterOnCreate passes it to the
     * recorder.
     */
    private RecorderListener recorderListener = new GifRecordController(this);

    @Override
    protected int getContentResId() {
        return R.layout.act_gif_record;
    }

    @Override
    protected String getSubTitle() {
        return "拍小视频";
    }

    @Override
    protected void afterOnCreate() {
        progressContainer = (LinearLayout) findViewById(R.id.progress);
        txvProgress1 = (TextView) findViewById(R.id.rec_progress1);
        txvProgress2 = (TextView) findViewById(R.id.rec_progress2);
        mBtn = (Button) findViewById(R.id.rec_record);
        txvNoSound = (TextView) findViewById(R.id.no_sunds);
        txvTimer = (TextView) findViewById(R.id.rec_timer);
        txvRealseStop = (TextView) findViewById(R.id.rec_realse_stop);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.gif_recode_back);
        // The recorder is built after every view is found, because its callbacks go through the
        // controller, which touches those views.
        recoder = new GifRecorder(this, 0, surfaceView, 100, 10, recorderListener);
        setButtonListener();
    }

    /**
     * Cancels any running bar animation, then animates both margins back to half the width over
     * 250 ms. The timer text rises back to 8.0 as they do.
     */
    final void resetProgressBar() {
        stopProgressBar();
        doButtonAnim(true, true, 250);
        doButtonAnim(false, true, 250);
    }

    /**
     * A duration of 0 makes doButtonAnim work out the duration from the margin still left, so a
     * bar that is part filled finishes at the same rate.
     */
    final void startProgressBar() {
        doButtonAnim(true, false, 0);
        doButtonAnim(false, false, 0);
    }

    /**
     * Each bar's tag holds the last animator doButtonAnim started for it, so cancelling the tag
     * stops that bar where it is.
     */
    final void stopProgressBar() {
        if (txvProgress1.getTag() != null) {
            ((ValueAnimator) txvProgress1.getTag()).cancel();
        }
        if (txvProgress2.getTag() != null) {
            ((ValueAnimator) txvProgress2.getTag()).cancel();
        }
    }

    private void setButtonListener() {
        // Posted with a delay so the container has been laid out; before layout, getWidth returns
        // 0 and the bars would get zero margins.
        progressContainer.postDelayed(new ProgressMarginRunnable(this), 250);
        mBtn.setOnTouchListener(new RecordTouchListener(this));
        btnDe = (ImageButton) findViewById(R.id.rec_delete);
        btnOk = (ImageButton) findViewById(R.id.rec_use);
        btnDe.setOnClickListener(new RecordDeleteClickListener(this));
        btnOk.setOnClickListener(new RecordPreviewClickListener(this));
    }

    /**
     * Animates one bar's inner margin: the right margin for the first bar, the left margin for the
     * second. A refresh animates towards half the container width; otherwise it animates towards
     * 0.
     */
    private void doButtonAnim(final boolean isFirst, boolean isRefresh, int duration) {
        final TextView target = isFirst ? txvProgress1 : txvProgress2;
        final int maxMargin = progressContainer.getWidth() / 2;
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) target.getLayoutParams();
        ValueAnimator valueAnimator = isRefresh ? ValueAnimator.ofInt(isFirst ? params.rightMargin : params.leftMargin,
                maxMargin) : ValueAnimator.ofInt(isFirst ? params.rightMargin : params.leftMargin, 0);
        valueAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(this, maxMargin, isFirst, params,
                isRefresh, target));
        // The remaining time scales the 8000 ms total. For example, with width 600, maxMargin is
        // 300, and a margin of 150 still left gives 0.5 × 8000 = 4000 ms.
        if (duration <= 0) {
            duration = (int) ((isFirst ? (float) params.rightMargin / maxMargin : (float) params.leftMargin / maxMargin)
                    * 8000);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        // The animator is stored on the view so that stopProgressBar can cancel it later.
        target.setTag(valueAnimator);
    }

    /**
     * With true, the button scales from 1 down to 0 while the finger is down; with false, it grows
     * back from 0 to 1. Both animations run for 250 ms.
     */
    final void startButtonAnim(boolean isFinger) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBtn, View.SCALE_X, isFinger ? 1f : 0f, isFinger ? 0f : 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBtn, View.SCALE_Y, isFinger ? 1f : 0f, isFinger ? 0f : 1f);
        set.playTogether(anim1, anim2);
        set.setDuration(250);
        set.start();
    }

    /**
     * Despite the parameter name, true shows the delete and use buttons and false hides them.
     */
    final void showOptionButton(boolean isGone) {
        btnDe.setVisibility(isGone ? View.VISIBLE : View.GONE);
        btnOk.setVisibility(isGone ? View.VISIBLE : View.GONE);
    }

    /**
     * True shows the timer and the release hint and hides the no-sound text; false does the
     * reverse.
     */
    final void showStartStopNotify(boolean isStart) {
        txvNoSound.setVisibility(isStart ? View.GONE : View.VISIBLE);
        txvTimer.setVisibility(isStart ? View.VISIBLE : View.GONE);
        txvRealseStop.setVisibility(isStart ? View.VISIBLE : View.GONE);
    }

    /**
     * The recorder is released as soon as finishing begins, before onDestroy runs.
     */
    @Override
    public void finish() {
        super.finish();
        recoder.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy without finish (a configuration change) releases the recorder here; a second
        // destroy after finish does nothing more.
        recoder.destroy();
    }

    /**
     * Records the choice first, because the recorder's later callback reads these flags. While the
     * recorder is busy, the button shows a processing state and stays disabled, and the
     * controller's onRecordingStarted later calls deleteGifFileOrGoPreview. Otherwise the choice
     * is carried out right away.
     */
    final void processRecordResult(boolean shouldDelete, boolean shouldPreview) {
        needDelete = shouldDelete;
        goPreview = shouldPreview;
        stopProgressBar();
        showStartStopNotify(false);
        showOptionButton(false);
        if (recoder.isRecording()) {
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setEnabled(false);
            mBtn.setText("处理中");
            // The recorder is told whether the clip is being discarded.
            recoder.setDrain(needDelete);
        } else {
            deleteGifFileOrGoPreview();
        }
    }

    /**
     * Called when the progress reaches its end while the button is still held. It pauses the
     * recorder and hides the button, so the user must pick delete or use.
     */
    final void checkOnPressRecordFinish() {
        recoder.setPaused(true);
        mBtn.setVisibility(View.GONE);
    }

    /**
     * Delete takes priority over preview, and only needDelete is cleared afterwards. Each file is
     * deleted only if it is set and exists.
     */
    final void deleteGifFileOrGoPreview() {
        if (needDelete) {
            if (gifFileName != null && gifFileName.exists()) {
                gifFileName.delete();
            }
            if (gifHead != null && gifHead.exists()) {
                gifHead.delete();
            }
            needDelete = false;
        } else if (goPreview) {
            ArrayList<PhotoItem> photo = new ArrayList<PhotoItem>();
            PhotoItem item = new PhotoItem();
            item.gifPath = "file://" + gifFileName.getAbsolutePath();
            item.path = "file://" + gifHead.getAbsolutePath();
            photo.add(item);
            Intent intent = new Intent();
            intent.putExtra("img_paths", photo);
            // The caller receives a single PhotoItem under "img_paths" with result code 10022, and
            // this activity then finishes.
            setResult(10022, intent);
            finish();
        }
    }
}
