/*
 * Re-enables the record button. GifRecordController posts it 300 ms after recording starts.
 */
package com.quameto.ui.activitys.examgroup.gif;

class ButtonReenableDelayedRunnable implements Runnable {
    final GifRecordController owner;

    ButtonReenableDelayedRunnable(GifRecordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.mBtn.setEnabled(true);
    }
}
