/*
 * Passes the local ranking result, or its failure, to RankActivity's handler, so RankHandler
 * updates the first page. Code 100 carries the RankList and code 102 reports an error.
 */
package com.quameto.ui.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.bean.RankList;
import com.quameto.util.data.DataCallback;

class LocalRankListener implements DataCallback {
    final RankActivity activity;

    LocalRankListener(RankActivity activity) {
        this.activity = activity;
    }

    public void sendRankList(RankList rankList) {
        Message msg = new Message();
        // 100 is the code RankHandler reads as local data; for this code it also takes params for
        // the bottom bar.
        msg.what = 100;
        msg.obj = rankList;
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void finishUpdate(Object data) {
        sendRankList((RankList) data);
    }

    @Override
    public void onError(VolleyError requestErr) {
        // Both error kinds send the same code 102.
        activity.mHandler.sendEmptyMessage(102);
    }

    @Override
    public void onError(String errormsg) {
        activity.mHandler.sendEmptyMessage(102);
    }
}
