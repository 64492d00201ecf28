/*
 * Forwards the ranking loader's answer. Data goes to onRankLoaded as it arrives. A network error
 * becomes a fixed message, and a server message passes unchanged; both go to onRankFailed.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.android.volley.VolleyError;
import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.util.data.DataCallback;

/**
 * Hands a loaded ranking, or its failure, to the ranking page.
 */
class PKRankCallback implements DataCallback<PKRank> {
    final RankFragment fragment;

    PKRankCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void finishUpdate(PKRank data) {
        fragment.onRankLoaded(data);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.onRankFailed("网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        fragment.onRankFailed(message);
    }
}
