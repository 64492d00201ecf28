package com.quameto.ui.activitys.jiakaopk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Match steps on the main thread: 1 the opponent answered (scores and ring redrawn), 2 both sides
 * are done (the match ends, once), 3 the next question is shown.
 */
class ExamHandler extends Handler {
    final PKExamActivity activity;

    ExamHandler(PKExamActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.updateProgress(300);
                activity.setRount();
                break;
            case 2:
                if (activity.score == null) {
                    activity.finishExam();
                }
                break;
            case 3:
                if (activity.mPosition < activity.mQuestionCount) {
                    activity.mPKFragment.onReceiveData(activity.mQuestions.get(activity.mPosition));
                }
                break;
            default:
                break;
        }
    }
}
