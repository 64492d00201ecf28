package com.quameto.ui.activitys.examgroup;

import android.support.v4.app.Fragment;

/**
 * Marks the group page's list fragment visible once its transaction has been applied, which
 * starts its first load.
 */
class FragmentShowRunnable implements Runnable {

    final GroupDetailActivity activity;
    final Fragment fragment;

    FragmentShowRunnable(GroupDetailActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && fragment.isAdded()) {
            fragment.setUserVisibleHint(true);
        }
    }
}
