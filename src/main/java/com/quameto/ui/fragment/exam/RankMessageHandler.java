/*
 * Applies rank results on the handler's thread. Codes 100 and 101 fill the local and country
 * lists, and 102 and 103 mark those two pages as failed.
 */
package com.quameto.ui.fragment.exam;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.RankList;

class RankMessageHandler extends Handler {
    final RankFragment fragment;

    RankMessageHandler(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results can arrive after the fragment is detached; returning early keeps them away from
        // views that belong to no activity.
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
        case 100:
            // The first argument is the page index (0 local, 1 country). Status 2 follows a result
            // and 4 follows an error, while RankPagerAdapter sets 1 when the request starts.
            fragment.setLoadingStatus(0, 2);
            RankList list = (RankList) msg.obj;
            fragment.updateList(list.infolist);
            fragment.mInfo = list.params;
            fragment.updateBottomBar(fragment.mInfo);
            break;
        case 101:
            fragment.setLoadingStatus(1, 2);
            list = (RankList) msg.obj;
            fragment.updateCountryList(list.infolist);
            break;
        case 102:
            fragment.setLoadingStatus(0, 4);
            break;
        case 103:
            fragment.setLoadingStatus(1, 4);
            break;
        default:
            break;
        }
    }
}
