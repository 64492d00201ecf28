/*
 * Re-enables the record button. GifRecordController posts it 300 ms after recording finishes.
 */
package com.quameto.ui.activitys.examgroup.gif;

class ButtonReenableRunnable implements Runnable {
    final GifRecordController owner;

    ButtonReenableRunnable(GifRecordController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.mBtn.setEnabled(true);
    }
}
