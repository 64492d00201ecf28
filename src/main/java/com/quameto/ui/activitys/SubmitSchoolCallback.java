package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answer to a typed school name. The school is already stored locally as "other school", so the
 * picker closes either way; the toast says whether the name reached the server.
 */
class SubmitSchoolCallback implements DataCallback<ApiBase> {
    final SetSchoolActivity activity;

    SubmitSchoolCallback(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(ApiBase data) {
        ToastUtil.show(activity, "驾校名称已提交");
        activity.doFinish();
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity, "驾校名称提交失败");
        activity.doFinish();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message == null || message.length() == 0 ? "驾校名称提交失败" : message);
        activity.doFinish();
    }
}
