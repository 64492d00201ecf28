/*
 * Handles the reply to adding study hours for stage 2 or 3: on code 0 it toasts success, adds
 * count to that stage's running total, appends a dated entry and optionally an end entry to its
 * flow layout, then sets isAdd and calls setEnableFlase; code -2000 and other codes toast their
 * own messages.
 */
package com.quameto.ui.activitys.cargift;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class UploadCallback implements ResultCallback<ApiBase> {

    final CarGiftActivity activity;
    /**
     * Stage number; only 2 and 3 change a total and a layout, but any value still reaches isAdd
     * and setEnableFlase.
     */
    final int type;
    final int count;
    /**
     * When true, an end entry built from the updated total is added after the dated entry.
     */
    final boolean appendEnd;

    UploadCallback(CarGiftActivity carGiftActivity, int type2, int count2,
            boolean b) {
        activity = carGiftActivity;
        type = type2;
        count = count2;
        appendEnd = b;
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(
                ((CarGiftActivity) activity).mContext,
                "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ApiBase res) {
        if (res.getCode() == 0) {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "上传成功！ ");
            if (type == 2) {
                // The total is raised before getEndChildView reads it, so e.g. times2 5 plus count
                // 2 builds the end entry from 7.
                activity.times2 = activity.times2 + count;
                activity.flowlayout2
                        .addView(activity.getChildView(
                                activity.getCurrentDate(),
                                count));
                if (appendEnd) {
                    activity.flowlayout2
                            .addView(activity
                                    .getEndChildView(activity.times2));
                }
            } else if (type == 3) {
                activity.times3 = activity.times3 + count;
                activity.flowlayout3
                        .addView(activity.getChildView(
                                activity.getCurrentDate(),
                                count));
                if (appendEnd) {
                    activity.flowlayout3
                            .addView(activity
                                    .getEndChildView(activity.times3));
                }
            }
            activity.isAdd = 1;
            activity.setEnableFlase(type);
        } else if (res.getCode() == -2000) {

            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "每天只能添加一次学时哦");
        } else {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "上传失败！ ");
        }
    }
}
