package com.quameto.ui.activitys.jiakaopk;

/**
 * Fills the opponent's answer ring once (0 to 100 over about two seconds). Stops when the screen
 * is closed (progress 150).
 */
class MachineRunnable implements Runnable {
    final PKExamActivity activity;

    MachineRunnable(PKExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int p = 1; p <= 100; p++) {
            if (activity.progress >= 150 || activity.isFinishing()) {
                return;
            }
            activity.progress = p;
            final int value = p;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.roundProgressBar.setProgress(value);
                }
            });
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
