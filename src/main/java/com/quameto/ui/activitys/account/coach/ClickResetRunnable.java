/*
 * Posted by VerifyClickListener 500 ms after it sets its pending flag, and toggles that flag back
 * to false.
 */
package com.quameto.ui.activitys.account.coach;

class ClickResetRunnable implements Runnable {
    final VerifyClickListener mOwner;

    ClickResetRunnable(VerifyClickListener owner) {
        mOwner = owner;
    }

    @Override
    public void run() {
        mOwner.mClickPending = !mOwner.mClickPending;
    }
}
