package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListAdapter;

/**
 * Scrolls the list of people who got the card by one row per tick, starting again from the top
 * after the last row.
 */
class ListRefreshHandler extends Handler {

    final AbsBaoGuoBaseListFragment fragment;

    ListRefreshHandler(AbsBaoGuoBaseListFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.mBaoGuoListView == null || !fragment.isAdded()) {
            return;
        }
        ListAdapter adapter = fragment.mBaoGuoListView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        fragment.mListIndex++;
        if (fragment.mListIndex >= adapter.getCount()) {
            fragment.mListIndex = 0;
            fragment.mBaoGuoListView.setSelection(0);
        } else {
            fragment.mBaoGuoListView.smoothScrollToPositionFromTop(fragment.mListIndex, 0);
        }
    }
}
