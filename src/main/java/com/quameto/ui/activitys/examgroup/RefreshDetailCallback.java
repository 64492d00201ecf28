/*
 * After an action on the topic succeeds, reloads the topic detail by setting fresh detail
 * parameters on the activity.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class RefreshDetailCallback implements DataCallback<Object> {
    final TopicDetailActivity activity;

    RefreshDetailCallback(TopicDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onError(VolleyError error) {
        // A network error shows a string resource, while a server message is shown as is.
        ToastUtil.show(this.activity.mContext, 2131099765);
    }

    public void onError(String msg) {
        ToastUtil.show(this.activity.mContext, msg);
    }

    public void finishUpdate(Object data) {
        // Parameters are rebuilt on each success, so the reload reflects the activity's current
        // state.
        this.activity.setParamsAndUpdateData(this.activity.GetDetailInfoParams());
    }
}
