package com.quameto.ui.activitys.exercise;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Receives the analysis list load result and always ends the pull-to-refresh, whether data arrives
 * or loading fails.
 */
class AnalysisDataCallback implements DataCallback {
    final AnalysisList analysisList;

    AnalysisDataCallback(AnalysisList analysisList) {
        this.analysisList = analysisList;
    }

    public void onDataLoaded(ExamAnalysisList examAnalysisList) {
        this.analysisList.handleData(examAnalysisList);
        this.analysisList.analysis_list.onRefreshComplete();
    }

    @Override
    public void finishUpdate(Object obj) {
        // The result must be an ExamAnalysisList; any other type throws ClassCastException before
        // refresh completes.
        onDataLoaded((ExamAnalysisList) obj);
    }

    @Override
    public void onError(VolleyError error) {
        if (this.analysisList.analysis_list != null) {
            this.analysisList.analysis_list.onRefreshComplete();
        }
        // "0x01" is reported when there is no network connection
        if (error != null && error.getMessage() != null && error.getMessage().equals("0x01")) {
            ToastUtil.showToast(this.analysisList, "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String str) {
        if (this.analysisList.analysis_list != null) {
            this.analysisList.analysis_list.onRefreshComplete();
        }
        // A null or empty message ends the refresh without a toast.
        if (!TextUtils.isEmpty(str)) {
            ToastUtil.showToast(this.analysisList, str);
        }
    }
}
