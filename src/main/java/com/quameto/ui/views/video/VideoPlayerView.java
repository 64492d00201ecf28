/*
 * Stacks a video, a cover picture, a play button, a title and a bottom bar in one frame; later
 * children draw over earlier ones, so the cover hides the video until playback starts. Clicks on
 * the play button and on the download button both reach onClick: the first starts or resumes the
 * video, the second passes the button's state to the DownloadPressedListener. Completion brings
 * the cover and play button back, while pausePlay shows only the play button; onClick tells the
 * two apart to decide between resuming and loading the file again.
 */
package com.quameto.ui.views.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The player of an exam video: the cover picture with a play button until the video is played,
 * the title, and at the bottom the download button (a ProgressImageView) with a text beside it
 * for sizes and progress. The video plays from the path given with setVideoPath (the downloaded
 * file); without one the play button is hidden.
 */
public class VideoPlayerView extends FrameLayout implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Drawn lowest; the cover above it is hidden only once playback starts.
     */
    private final VideoView videoView;
    private final SimpleDraweeView coverView;
    private final TextView playButton;
    private final TextView titleText;
    private final ProgressImageView progressImage;
    private final TextView centerText;
    private DownloadPressedListener downloadPressedListener;
    private String videoPath;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int padding = dp(10);

        videoView = new VideoView(context);
        videoView.setOnCompletionListener(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        coverView = new SimpleDraweeView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton = new TextView(context);
        playButton.setText("▶");
        playButton.setTextColor(Color.WHITE);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        // Hidden until setVideoPath gives a non-empty path.
        playButton.setVisibility(GONE);
        playButton.setOnClickListener(this);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setPadding(padding, padding, padding, padding);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding, padding, padding, padding);
        progressImage = new ProgressImageView(context);
        progressImage.setOnClickListener(this);
        bottom.addView(progressImage);
        centerText = new TextView(context);
        centerText.setTextColor(Color.WHITE);
        centerText.setPadding(padding, 0, 0, 0);
        bottom.addView(centerText);
        // The bar sits at the bottom right and holds the download button with centerText beside
        // it.
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    /**
     * Converts density-independent pixels to pixels for this screen; 10 on a screen of density 2
     * gives 20.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The local file (or address) to play; an empty path leaves nothing to play. */
    public void setVideoPath(String path) {
        videoPath = path;
        // Only sets visibility; the file is handed to the VideoView when the play button is
        // clicked.
        playButton.setVisibility(TextUtils.isEmpty(path) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** The cover picture (an address or a file path). */
    public void setmIvCover(String coverPath) {
        // An empty path is ignored, keeping any picture already shown.
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        // A path starting with "/" is taken as a local file and made into a file URI; anything
        // else is parsed as given.
        Uri uri = coverPath.startsWith("/") ? Uri.fromFile(new java.io.File(coverPath)) : Uri.parse(coverPath);
        coverView.setImageURI(uri);
    }

    /**
     * Callers set the button's state and progress and the text beside it through these getters;
     * this class only reads the button's state when it is pressed.
     */
    public ProgressImageView getProgressImage() {
        return progressImage;
    }

    public TextView getCenterTextView() {
        return centerText;
    }

    public void setDownloadPressedListener(DownloadPressedListener listener) {
        downloadPressedListener = listener;
    }

    public void pausePlay() {
        // Only acts while playing; the cover stays hidden, so the next play click counts as a
        // resume.
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setVisibility(VISIBLE);
        }
    }

    public void release() {
        videoView.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        if (v == progressImage) {
            if (downloadPressedListener != null) {
                // With no listener set, the press is ignored.
                downloadPressedListener.onDownloadPressed(progressImage.getState());
            }
        } else if (v == playButton && !TextUtils.isEmpty(videoPath)) {
            // Resume only after pausePlay, when the cover is already hidden and the position has
            // moved on. On the first click, and after onCompletion has shown the cover again, the
            // path is set anew and the video starts from the beginning.
            boolean resume = coverView.getVisibility() == GONE && videoView.getCurrentPosition() > 0;
            coverView.setVisibility(GONE);
            playButton.setVisibility(GONE);
            if (!resume) {
                videoView.setVideoPath(videoPath);
            }
            videoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Showing the cover again makes the next play click load the path and start over.
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }
}
