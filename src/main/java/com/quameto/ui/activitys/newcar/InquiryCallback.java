/*
 * Handles the reply to XunShiJiaActivity's newcar/third submission. On success it stores the
 * submitted phone and name in UserPrefs, which prefills the form next time. It then opens
 * XunShiJiaSuccess with the query type and finishes the form. Errors leave the form open and show
 * a toast.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.util.data.DataCallback;
import com.quameto.dao.database.UserPrefs;
import com.wuba.android.lib.commons.ToastUtil;

class InquiryCallback implements DataCallback<Object> {
    final XunShiJiaActivity activity;

    final String name;
    final String phone;
    /**
     * Takes phone first, then name, which is the reverse of SaveInquiryThread.
     */
    InquiryCallback(XunShiJiaActivity xunshijiaactivity, String s, String s1) {
        activity = xunshijiaactivity;
        phone = s;
        name = s1;
    }

    @Override
    public void finishUpdate(Object obj) {
        UserPrefs.setXundijiaCommitPhoneNum(activity, phone);
            UserPrefs.setXundijiaCommitUser(activity, name);
        android.content.Intent intent = new Intent(activity, com.quameto.ui.activitys.newcar.XunShiJiaSuccess.class);
        intent.putExtra("INTNET_FROM", activity.mQueryType);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(VolleyError requesterror) {
        // A null message or "0x01" shows the network-unavailable toast; any other message shows
        // the generic networkerror string.
        if (requesterror.getMessage() != null && !requesterror.getMessage().equals("0x01")) {
            ToastUtil.show(activity, R.string.networkerror);
            return;
        } else {
            ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
            return;
        }
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(activity, s);
    }
}
