/*
 * Stores the CoachIndex from a finished request on NewHomeActivity.mCoachIndex. Errors are
 * ignored, so the previous value is kept.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.util.data.DataCallback;

class CoachIndexListener implements DataCallback {
    final NewHomeActivity activity;

    CoachIndexListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    public void setCoachIndex(CoachIndex coachIndex) {
        // A null result overwrites any earlier index with null.
        activity.mCoachIndex = coachIndex;
    }

    @Override
    public void finishUpdate(Object data) {
        setCoachIndex((CoachIndex) data);
    }

    @Override
    public void onError(VolleyError requestErr) {

    }

    @Override
    public void onError(String errormsg) {

    }
}
