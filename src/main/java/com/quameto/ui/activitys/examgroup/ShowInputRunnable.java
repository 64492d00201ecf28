/*
 * Posted task that opens the input bar and keyboard only when the screen's launch parameters ask
 * for it.
 */
package com.quameto.ui.activitys.examgroup;

class ShowInputRunnable implements Runnable {
    final TopicDetailActivity activity;

    ShowInputRunnable(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        if (this.activity.mParam.shouldShowInput()) {
            this.activity.setInputVisibleAndShowKeybord(true);
        }
    }
}
