package com.quameto.util;

import com.quameto.bean.video.HomeVideoItem;

/**
 * Told when a video row's download controls are tapped.
 */
public interface DownloadStateListener {

    /**
     * @param state  the item's download state when it was tapped
     * @param action 1 the download button, 2 the control (pause/resume) button
     * @param item   the video of the row
     */
    void onDownloadAction(int state, int action, HomeVideoItem item);
}
