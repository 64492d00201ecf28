/*
 * Runnable that calls the activity's checkInfo whenever it is run or posted.
 */
package com.quameto.ui.activitys.account.coach;

class CheckInfoRunnable implements Runnable {
    final CoachDriverStudyJoinUsActivity activity;

    CheckInfoRunnable(CoachDriverStudyJoinUsActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkInfo();
    }
}
