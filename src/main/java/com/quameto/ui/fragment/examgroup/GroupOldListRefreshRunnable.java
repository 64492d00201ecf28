/*
 * Runs autoRefresh on GroupOldListFragment's pull-to-refresh list when executed as a Runnable.
 */
package com.quameto.ui.fragment.examgroup;

class GroupOldListRefreshRunnable implements Runnable {
    final GroupOldListFragment fragment;

    GroupOldListRefreshRunnable(GroupOldListFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void run() {
        fragment.lvCircleContainer.autoRefresh();
    }
}
