package com.quameto.ui.activitys.jiakaopk;

import java.util.TimerTask;

/**
 * The opponent's clock, every 100 ms: the opponent answers one question each time its time per
 * question has passed, scoring the points drawn for it (message 1). Once both sides have answered
 * everything the match ends (message 2).
 */
class ScoreTimerTask extends TimerTask {
    final PKExamActivity activity;

    ScoreTimerTask(PKExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mUseTime += 100;
        if (activity.mMachinePosition < activity.mQuestionCount
                && activity.mUseTime >= activity.mMachineUseTimePerQuestion * (activity.mMachinePosition + 1)) {
            int points = activity.mMachineScoreList.get(activity.mMachinePosition);
            activity.mRightCurrentScore += points;
            if (points > 0) {
                activity.mMachineWinCount++;
            }
            activity.mMachinePosition++;
            activity.handler.sendEmptyMessage(1);
        }
        if (activity.mMachinePosition >= activity.mQuestionCount && activity.mPosition >= activity.mQuestionCount) {
            cancel();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
