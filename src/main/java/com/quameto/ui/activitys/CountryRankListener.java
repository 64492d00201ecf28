/*
 * Passes the country ranking result, or its failure, to RankActivity's handler as a message, so
 * RankHandler does the UI update. Code 101 carries the RankList and code 103 reports an error.
 */
package com.quameto.ui.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.bean.RankList;
import com.quameto.util.data.DataCallback;

class CountryRankListener implements DataCallback {
    final RankActivity activity;

    CountryRankListener(RankActivity activity) {
        this.activity = activity;
    }

    public void sendCountryRankList(RankList rankList) {
        Message msg = new Message();
        msg.what = 101;
        msg.obj = rankList;
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void finishUpdate(Object data) {
        sendCountryRankList((RankList) data);
    }

    @Override
    public void onError(VolleyError requestErr) {
        // Both error kinds send the same code 103, so RankHandler cannot tell them apart.
        activity.mHandler.sendEmptyMessage(103);
    }

    @Override
    public void onError(String errormsg) {
        activity.mHandler.sendEmptyMessage(103);
    }
}
