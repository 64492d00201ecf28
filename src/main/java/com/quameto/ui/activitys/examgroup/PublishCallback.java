/*
 * Handles the server reply to publishing a study note entry, refreshing the list on success.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class PublishCallback implements ResultCallback<ApiBase> {
    final MyStudyNoteActivity activity;

    PublishCallback(MyStudyNoteActivity activity2) {
        this.activity = activity2;
    }

    public void onError(VolleyError error) {
        ToastUtil.show(this.activity.mContext, "发布失败！ ");
    }

    public void onSuccess(ApiBase bean) {
        // Code 0 reloads the fragment's data so the new entry appears; -2004 means the user is
        // muted; other codes show a failure toast.
        if (bean.getCode() == 0) {
            this.activity.mFragment.updateData();
        } else if (bean.getCode() == -2004) {
            ToastUtil.show(this.activity.mContext, "您已被管理员禁言！");
        } else {
            ToastUtil.show(this.activity.mContext, "发布失败！");
        }
    }
}
