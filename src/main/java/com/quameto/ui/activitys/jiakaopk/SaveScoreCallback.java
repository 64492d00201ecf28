package com.quameto.ui.activitys.jiakaopk;

import com.android.volley.VolleyError;
import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * The match was saved: the result page opens and the match screen closes. When saving fails the
 * match screen closes with a message.
 */
class SaveScoreCallback implements DataCallback<SaveScore> {
    final PKExamActivity activity;

    SaveScoreCallback(PKExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(SaveScore data) {
        activity.dismissDialog();
        activity.showResult(data);
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissDialog();
        ToastUtil.show(activity.mContext, "成绩上传失败，请检查网络后重试");
        activity.finish();
    }

    @Override
    public void onError(String message) {
        activity.dismissDialog();
        ToastUtil.show(activity.mContext, message);
        activity.finish();
    }
}
