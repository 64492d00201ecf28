/*
 * Posted 500 ms after a tap, it clears JoinUsClickListener's clicked flag so taps work again.
 */
package com.quameto.ui.activitys.account.coach;

class ResetJoinUsClickRunnable implements Runnable{
    final JoinUsClickListener owner;

    ResetJoinUsClickRunnable(JoinUsClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clicked = false;
    }
}
