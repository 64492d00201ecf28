/*
 * Posted 500 ms after a tap, it clears CoachDetailClickListener's clicked flag so taps work again.
 */
package com.quameto.ui.activitys.account.coach;

class ResetCoachClickRunnable implements Runnable{
    final CoachDetailClickListener owner;

    ResetCoachClickRunnable(CoachDetailClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clicked = false;
    }
}
