/*
 * Handles the school-list download for SetSchoolActivity. Both paths hide the loading view. A
 * usable answer refills the activity's schools and rebuilds the list; anything else shows the
 * network-error view.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.SchoolList;
import com.quameto.net.ResultCallback;

/**
 * Fills the school list of SetSchoolActivity, or shows its error view when the list could not be
 * loaded.
 */
class SchoolListCallback implements ResultCallback<SchoolList> {
    final SetSchoolActivity activity;

    SchoolListCallback(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SchoolList response) {
        // Answers that arrive after the screen began finishing are ignored.
        if (activity.isFinishing()) {
            return;
        }
        activity.rlLoading.setVisibility(View.GONE);
        // A null response, a non-zero code or a null result shows the error view and leaves the
        // old schools list untouched.
        if (response == null || response.getCode() != 0 || response.getResult() == null) {
            activity.llNetworkError.setVisibility(View.VISIBLE);
            return;
        }
        activity.llNetworkError.setVisibility(View.GONE);
        // The same list object is refilled in place, and initListView runs only once it holds the
        // new schools.
        activity.schools.clear();
        activity.schools.addAll(response.getResult());
        activity.initListView();
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.isFinishing()) {
            return;
        }
        activity.rlLoading.setVisibility(View.GONE);
        activity.llNetworkError.setVisibility(View.VISIBLE);
    }
}
