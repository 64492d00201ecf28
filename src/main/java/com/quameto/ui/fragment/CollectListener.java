package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quameto.R;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Told when sharing the app from the home screen has finished
 * ("com.quameto.action.notify.homeshare.share.result"): shows the sender's message ("msg"), or
 * that the share succeeded.
 */
class CollectListener extends BroadcastReceiver {

    final HomeExamFragment fragment;

    CollectListener(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!fragment.isAdded()) {
            return;
        }
        String msg = intent.getStringExtra("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(intent.getBooleanExtra("result", true) ? R.string.homeshare_success
                    : R.string.homeshare_failed);
        }
        ToastUtil.show(context, msg);
    }
}
