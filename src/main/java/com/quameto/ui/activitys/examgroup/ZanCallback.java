/*
 * Handles the result of a like on a topic, refreshing the like display on success.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class ZanCallback implements DataCallback<Object> {
    final TopicDetailActivity activity;
    final boolean refresh;

    ZanCallback(TopicDetailActivity activity2, boolean z) {
        this.activity = activity2;
        this.refresh = z;
    }

    /**
     * Both error paths show the same failure toast whatever the cause.
     */
    public void onError(VolleyError error) {
        ToastUtil.show(this.activity.mContext, "点赞失败");
    }

    public void onError(String msg) {
        ToastUtil.show(this.activity.mContext, "点赞失败");
    }

    public void finishUpdate(Object data) {
        // Passes on the refresh flag fixed when the callback was built.
        this.activity.refreshZantis(this.refresh);
    }
}
