/*
 * Reports the result of deleting or reporting a topic, where an operation value of 0 means delete
 * and any other value means report.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class DeleteReportCallback implements DataCallback<Object> {
    final TopicDetailActivity activity;
    final int operation;

    DeleteReportCallback(TopicDetailActivity activity2, int i) {
        this.activity = activity2;
        this.operation = i;
    }

    public void finishUpdate(Object data) {
        // A report shows a thank-you toast and keeps the screen open.
        ToastUtil.show(this.activity.mContext, this.operation == 0 ? "删除成功" : "感谢您为社区氛围的健康与和谐做出的贡献");
        if (this.operation == 0) {
            // -1 is Activity.RESULT_OK, so the caller learns the topic was deleted before this
            // screen closes.
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }

    public void onError(VolleyError error) {
        ToastUtil.show(this.activity.mContext, this.operation == 0 ? "删除失败" : "举报失败");
    }

    public void onError(String msg) {
        ToastUtil.show(this.activity.mContext, this.operation == 0 ? "删除失败" : "举报失败");
    }
}
