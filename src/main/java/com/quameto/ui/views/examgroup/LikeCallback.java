/*
 * Receives the result of updateLikeState's request. Its handlers have empty bodies, so the count
 * and praised flag set before sending stay as they are.
 */
package com.quameto.ui.views.examgroup;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;

class LikeCallback implements DataCallback<Object> {
    final CircleItemAdapter adapter;

    LikeCallback(CircleItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void finishUpdate(Object data) {

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onError(String msg) {

    }
}
