/*
 * Runs autoRefresh on GroupArgueFragment's pull-to-refresh list, letting that refresh be deferred
 * as a Runnable.
 */
package com.quameto.ui.fragment.examgroup;

class GroupArgueRefreshRunnable implements Runnable {
    final GroupArgueFragment fragment;

    GroupArgueRefreshRunnable(GroupArgueFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void run() {
        fragment.lvCircleContainer.autoRefresh();
    }
}
