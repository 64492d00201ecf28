package com.quameto.ui.activitys.exercise;

import com.android.volley.VolleyError;
import com.quameto.util.AppHelper;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Handles the comment post result. Success clears the input box and reloads the list from page 1.
 */
class CommentCallback implements DataCallback {
    final AnalysisList analysisList;

    CommentCallback(AnalysisList analysisList) {
        this.analysisList = analysisList;
    }

    @Override
    public void finishUpdate(Object obj) {
        ToastUtil.showToast(this.analysisList, "评论成功");
        AppHelper.toggleKeyboard(this.analysisList.analysis_content, 0);
        this.analysisList.analysis_content.setText("");
        // Reset before getMoreData so the next AnalysisParamsRequest sends pageindex 1.
        this.analysisList.pageindex = 1;
        this.analysisList.getMoreData();
    }

    @Override
    public void onError(VolleyError error) {
        // "0x01" is reported when there is no network connection
        if (error != null && error.getMessage() != null && "0x01".equals(error.getMessage())) {
            ToastUtil.showToast(this.analysisList, "当前网络不可用，请您设置网络连接");
        } else {
            ToastUtil.showToast(this.analysisList, "评论失败");
        }
    }

    @Override
    public void onError(String str) {
        // Any string error shows the same fixed failure text, and str is ignored.
        ToastUtil.showToast(this.analysisList, "评论失败");
    }
}
