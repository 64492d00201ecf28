/*
 * Callback for the submit request. Success asks the DuiJiangListActivity to reload through
 * getData, and either kind of error shows a toast in the activity's mContext.
 */
package com.quameto.ui.activitys.drivefund;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;

class SubmitCallback implements DataCallback<Object> {

    final DuiJiangListActivity activity;

    SubmitCallback(DuiJiangListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(Object obj) {
        activity.getData();
    }

    @Override
    public void onError(VolleyError error) {
        // The Volley error appears as its toString text, not as a translated message.
        com.wuba.android.lib.commons.ToastUtil.show(activity.mContext, error.toString());
    }

    @Override
    public void onError(String message) {
        com.wuba.android.lib.commons.ToastUtil.show(activity.mContext, message);
    }
}
