package com.quameto.ui.activitys.exam;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the exam clock's ticks on the main thread: message 0 redraws the countdown.
 */
class ExamHandler extends Handler {
    final ExamActivity activity;

    ExamHandler(ExamActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            activity.updateTextView();
        }
    }
}
