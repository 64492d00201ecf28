package com.quameto.ui.activitys.exam;

import java.util.TimerTask;

/**
 * One exam-clock tick per second: counts the second used and asks for a redraw.
 */
class ExamTimerTask extends TimerTask {
    final ExamActivity activity;

    ExamTimerTask(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.count++;
        activity.sendMessage(0);
    }
}
