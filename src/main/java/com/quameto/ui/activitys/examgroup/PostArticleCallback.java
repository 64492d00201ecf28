/*
 * Handles the reply to publishing a topic. Success goes to GroupPostActivity.handlerResult and
 * failure shows a toast. Either way, the temp files made for the upload are then passed to
 * cleanTempFile.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.examgroup.ApiPostArticleResult;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.List;

/**
 * 话题发布网络请求的响应类
 */
class PostArticleCallback implements ResultCallback<ApiPostArticleResult> {
    final GroupPostActivity activity;
    /**
     * The temp files created for this upload, passed to cleanTempFile when the request ends,
     * whether it succeeded or failed.
     */
    final List tempFiles;

    PostArticleCallback(final GroupPostActivity activity, final List tempFiles) {
        this.activity = activity;
        this.tempFiles = tempFiles;
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.showToast(activity.mContext, "发布失败！ ");
        activity.cleanTempFile(tempFiles);
    }

    @Override
    public void onSuccess(ApiPostArticleResult response) {
        activity.handlerResult(response);
        activity.cleanTempFile(tempFiles);
    }
}
