/*
 * Task for a posted runnable that marks the argue screen's fragment as visible to the user.
 */
package com.quameto.ui.activitys.examgroup;

class ArgueFragmentVisibleTask implements Runnable {
    final GroupTopicArgueActivity activity;

    ArgueFragmentVisibleTask(GroupTopicArgueActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        this.activity.mFragment.setUserVisibleHint(true);
    }
}
