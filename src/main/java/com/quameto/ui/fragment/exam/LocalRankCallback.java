/*
 * Delivers the local rank request's outcome to the fragment's handler. Success posts the RankList
 * with what 100, and either error form posts an empty message 102. RankMessageHandler reads these
 * on its thread to fill page 0 or mark it failed.
 */
package com.quameto.ui.fragment.exam;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;
import com.quameto.bean.RankList;

class LocalRankCallback implements DataCallback {
	final RankFragment fragment;

	LocalRankCallback(RankFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * send local rank by Handler.
	 */
    public void sendLocalRank(RankList result) {
        Message msg = new Message();
        msg.what = 100;
        msg.obj = result;
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public void finishUpdate(Object response) {
        sendLocalRank((RankList) response);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.mHandler
                .sendEmptyMessage(102);
    }

    @Override
    public void onError(String msg) {
        fragment.mHandler
                .sendEmptyMessage(102);
    }
}
