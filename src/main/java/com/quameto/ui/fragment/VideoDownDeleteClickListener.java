/*
 * Handles the left button of a dialog by deleting one video. The item is stored in tempVideo and
 * step 4 is set before the handler check. onProcessDeleteClcik then runs either at once or from
 * the service connection after bindService.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.ui.views.dialog.OnLeftClickListener;

class VideoDownDeleteClickListener implements OnLeftClickListener {
    final HomeVideoItem item;
    final VideoDownFragment fragment;

    VideoDownDeleteClickListener(VideoDownFragment videoDownFragment, HomeVideoItem homeVideoItem) {
        this.fragment = videoDownFragment;
        this.item = homeVideoItem;
    }

    @Override // com.quameto.ui.views.dialog.OnLeftClickListener
    public void onClick(View view) {
        this.fragment.tempVideo = this.item;
        this.fragment.mWhichStep = 4;
        if (this.fragment.mDownloadHandler != null) {
            this.fragment.onProcessDeleteClcik();
        } else {
            this.fragment.bindService();
        }
    }
}
