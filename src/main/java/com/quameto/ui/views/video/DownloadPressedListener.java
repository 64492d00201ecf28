package com.quameto.ui.views.video;

/**
 * Told when the download button of a VideoPlayerView is pressed, with the button's state then
 * (see ProgressImageView).
 */
public interface DownloadPressedListener {

    void onDownloadPressed(int state);
}
