/*
 * Carries one published frame to the UI thread and passes its four values to dragView.setFrame in
 * left, top, right, bottom order.
 */
package com.quameto.ui.views;

class FrameUpdateRunnable implements Runnable {
    final FrameAnimTask task;
    final Integer[] values;

    FrameUpdateRunnable(FrameAnimTask task, Integer[] values) {
        this.task = task;
        this.values = values;
    }

    @Override
    public void run() {
        task.dragView.setFrame(values[0], values[1], values[2],
                values[3]);
    }
}
