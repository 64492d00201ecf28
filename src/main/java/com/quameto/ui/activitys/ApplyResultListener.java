/*
 * Handles the reply to a sign-up or enquiry sent from ApplyActivity. On success it logs a
 * statistics event chosen by detail type and apply type, shows a toast and closes the screen. On
 * failure it logs the error and may show a toast, and the screen stays open.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.wuba.android.lib.commons.ToastUtil;

class ApplyResultListener implements DataCallback {
    final ApplyActivity activity;

    ApplyResultListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(Object data) {

        // detailType picks the event family for "jx", "jl" and "pl". Any other type logs no event
        // but still gets the toast and finish below. Within each family, apply type "报名" picks the
        // baomingtijiao key and every other value picks zixuntijiao.
        switch (activity.detailParams.detailType) {
            case "jx":
                if (activity.getChoiceApplyType().equals("报名")) {
                    activity.writeToStatistical("SchoolDetial_baoming_baomingtijiao ", true);
                } else {
                    activity.writeToStatistical("SchoolDetial_baoming_zixuntijiao", true);
                }
                break;
            case "jl":
                if (activity.getChoiceApplyType().equals("报名")) {
                    activity.writeToStatistical("JiaolianDetial_baoming_baomingtijiao ", true);
                } else {
                    activity.writeToStatistical("JiaolianDetial_baoming_zixuntijiao ", true);
                }
                break;
            case "pl":
                if (activity.getChoiceApplyType().equals("报名")) {
                    activity.writeToStatistical("PeilianDetial_baoming_baomingtijiao", true);
                } else {
                    activity.writeToStatistical("PeilianDetial_baoming_zixuntijiao ", true);
                }
                break;
            default:
                break;
        }

        Logger.debug(ApplyActivity.TAG, "result:" + data.toString());
        // The same "报名" test picks the toast text: "报名成功" for that apply type and "咨询成功" for any
        // other.
        if (activity.getChoiceApplyType().equals("报名")) {
            ToastUtil.showToast(activity, "报名成功");
        } else {
            ToastUtil.showToast(activity, "咨询成功");
        }
        // The activity is closed only on this success path; both error callbacks leave it open.
        activity.finish();
    }

    @Override
    public void onError(VolleyError requestErr) {
        // Only a null message or the "0x01" message gets the network-unavailable toast. Any other
        // VolleyError is only logged.
        if (requestErr.getMessage() == null || (requestErr.getMessage().equals("0x01"))) {
            ToastUtil.showToast(activity, "当前网络不可用，请您设置网络连接");
        }

        Logger.debug(ApplyActivity.TAG, "errorMsg:" + requestErr.getMessage());
    }

    @Override
    public void onError(String errormsg) {
        // The server's error text is shown to the user as it stands.
        ToastUtil.showToast(activity, errormsg);
        Logger.debug(ApplyActivity.TAG, "error:" + errormsg);
    }
}
