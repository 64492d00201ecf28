/*
 * Delivers loaded list pages on the main thread. Each message's what picks the update method, and
 * its obj is cast to that kind's page type. A what other than the three list kinds is ignored.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.PeilianItemList;
import com.quameto.bean.school.SchoolItemList;

/**
 * Hands a loaded page to the list of its kind (100 school, 101 coach, 102 practice coach).
 */
class ListHandler extends Handler {

    final BaseListFragment<?> fragment;

    ListHandler(BaseListFragment<?> fragment) {
        // Bound to the main looper whatever thread creates it, so the update methods always run on
        // the UI thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops empty pages and any message that arrives after the fragment has left its activity.
        if (msg.obj == null || fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case BaseListFragment.UPDATE_SCHOOL_LIST:
                fragment.updateSchoolList((SchoolItemList) msg.obj);
                break;
            case BaseListFragment.UPDATE_COACH_LIST:
                fragment.updateCoachList((CoachItemList) msg.obj);
                break;
            case BaseListFragment.UPDATE_PEILIAN_LIST:
                fragment.updatePeilianList((PeilianItemList) msg.obj);
                break;
            default:
                break;
        }
    }
}
