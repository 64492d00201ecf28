package com.quameto.ui.fragment;

import java.util.TimerTask;

/**
 * Runs on the timer thread every 2 seconds and asks the handler to scroll the list of people
 * who got the card.
 */
class ListRefreshTask extends TimerTask {

    final AbsBaoGuoBaseListFragment fragment;

    ListRefreshTask(AbsBaoGuoBaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mHandler.sendEmptyMessage(0);
    }
}
