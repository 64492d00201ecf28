package com.quameto.ui.fragment;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;

import java.util.Map;

/**
 * Answer of the home exam tab's ad request: keeps its link ("url"); no ad leaves it null.
 */
class CollectViewHolder implements DataCallback<Map<String, String>> {

    final HomeExamFragment fragment;

    CollectViewHolder(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void finishUpdate(Map<String, String> data) {
        fragment.mLotteryUrl = data == null ? null : data.get("url");
    }

    @Override
    public void onError(VolleyError error) {
        Logger.debug("HomeExamFragment", "ad request failed: " + error);
    }

    @Override
    public void onError(String message) {
        Logger.debug("HomeExamFragment", "ad request failed: " + message);
    }
}
