/*
 * Forwards the app-version result from a data request straight to
 * NewHomeActivity.showUpdateDialog. Both error callbacks do nothing, so a failed check leaves the
 * screen unchanged.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.util.data.DataCallback;

class AppVersionListener implements DataCallback {
    final NewHomeActivity activity;

    AppVersionListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    public void handleAppVersion(ApiAppVersion apiAppVersion) {

        activity.showUpdateDialog(apiAppVersion);
    }

    @Override
    public void finishUpdate(Object data) {
        // The cast expects the request to deliver an ApiAppVersion; a null result is passed on to
        // showUpdateDialog as it is.
        handleAppVersion((ApiAppVersion) data);
    }

    @Override
    public void onError(VolleyError requestErr) {

    }

    @Override
    public void onError(String errormsg) {

    }
}
