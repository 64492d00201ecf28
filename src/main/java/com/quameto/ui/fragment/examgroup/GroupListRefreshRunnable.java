/*
 * Runs autoRefresh on GroupListFragment's pull-to-refresh list when executed as a Runnable.
 */
package com.quameto.ui.fragment.examgroup;

class GroupListRefreshRunnable implements Runnable {
    final GroupListFragment fragment;

    GroupListRefreshRunnable(GroupListFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void run() {
        fragment.lvCircleContainer.autoRefresh();
    }
}
