/*
 * Turns the result of the country rank request into messages on the fragment's handler. A loaded
 * RankList goes out with what 101, and either error form goes out as an empty message 103.
 * RankMessageHandler then fills or fails page 1 on its own thread.
 */
package com.quameto.ui.fragment.exam;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.quameto.bean.RankList;

class CountryRankCallback implements DataCallback {
    final RankFragment fragment;

    CountryRankCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * send country rank by handler.
     */
    public void sendCountryRank(RankList result) {
        Message msg = new Message();
        msg.what = 101;
        msg.obj = result;
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public void finishUpdate(Object response) {
        sendCountryRank((RankList) response);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.mHandler
                .sendEmptyMessage(103);
    }

    @Override
    public void onError(String msg) {
        fragment.mHandler
                .sendEmptyMessage(103);
    }
}
