/*
 * Result handler for the form post. On success it remembers the phone and name for the next visit
 * and opens the success screen; on a network error it shows a toast.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.newcar.XunShiJiaSuccess;
import com.wuba.android.lib.commons.ToastUtil;

class SubmitCallback implements DataCallback<Object> {

    final FreeDriveAndLowPrice activity;
    final String phone;
    final String userName;

    SubmitCallback(FreeDriveAndLowPrice freedrivelowprice, String s, String s1) {
        activity = freedrivelowprice;
        phone = s;
        userName = s1;
    }

    @Override
    public void finishUpdate(Object fromCache) {
        // initView prefers these saved values over the account's, so the next form opens with
        // them.
        UserPrefs.setXundijiaCommitPhoneNum(activity, phone);
        UserPrefs.setXundijiaCommitUser(activity, userName);
        Intent intent = new Intent(activity, XunShiJiaSuccess.class);
        // Passes the query type (1 for test drive, 0 for price inquiry) under the key INTNET_FROM.
        intent.putExtra("INTNET_FROM", activity.mQueryType);
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {}

    @Override
    public void onError(VolleyError error) {
        // A missing message, or the message 0x01, gets the no-network toast; any other message
        // shows a fixed string resource.
        if (error.getMessage() == null || error.getMessage().equals("0x01")) {
            ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
        } else {
            ToastUtil.show(activity, 2131099810);
        }
    }
}
