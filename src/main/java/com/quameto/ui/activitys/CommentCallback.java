/*
 * Handles the outcome of the review post from SubmitCommentActivity. On success it records one
 * statistic chosen by the page's detail type, then toasts and closes the screen. Both error paths
 * only toast and leave the screen open.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answer to a review: on success the page's review counter is logged, a toast shown and the
 * screen closed (its result tells the review list to reload).
 */
class CommentCallback implements DataCallback<com.google.gson.internal.LinkedTreeMap> {
    final SubmitCommentActivity activity;

    CommentCallback(SubmitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(com.google.gson.internal.LinkedTreeMap response) {
        // "jx", "jl" and "pl" each pick their own event name. Any other type records nothing but
        // still toasts and finishes.
        switch (activity.mDetailParams.detailType) {
            case "jx":
                activity.writeToStatistical("SchoolDetial_dianping_dianpingsuccess", true);
                break;
            case "jl":
                activity.writeToStatistical("JiaolianDetial_dianping_dianpingsuccess", true);
                break;
            case "pl":
                activity.writeToStatistical("PeilianDetial_dianping_dianpingsuccess", true);
                break;
        }
        ToastUtil.show(activity, "点评成功!");
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        // String.valueOf lets a null error be logged as "null".
        Logger.debug("SubmitCommentActivity", String.valueOf(error));
        // Only an error whose message is exactly "0x01" gets the first toast. A null error or any
        // other message gets the generic failure text.
        if (error != null && "0x01".equals(error.getMessage())) {
            ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
        } else {
            ToastUtil.show(activity, "点评失败，请稍后再试");
        }
    }

    @Override
    public void onError(String message) {
        Logger.error("SubmitCommentActivity", message);
        // The server's message is shown when present. A null or empty message falls back to the
        // generic failure text.
        ToastUtil.show(activity, message == null || message.length() == 0 ? "点评失败，请稍后再试" : message);
    }
}
