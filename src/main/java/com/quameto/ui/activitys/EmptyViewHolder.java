package com.quameto.ui.activitys;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Answer of the version check started on SetActivity. The version goes to the activity's handler
 * (message 0x03, the Parcelable under BUNDLE_STR_OBJ), which shows the update dialog.
 */
class EmptyViewHolder implements ResultCallback<ApiAppVersion> {
    static final String BUNDLE_STR_OBJ = "bundle_str_obj";
    /** SetActivity's MESSAGE_VERSION_UPDATE. */
    private static final int MESSAGE_VERSION_UPDATE = 0x03;

    final SetActivity activity;

    EmptyViewHolder(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiAppVersion response) {
        Message msg = activity.mHandler.obtainMessage(MESSAGE_VERSION_UPDATE);
        Bundle data = new Bundle();
        data.putParcelable(BUNDLE_STR_OBJ, response);
        msg.setData(data);
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity, R.string.net_error);
    }
}
