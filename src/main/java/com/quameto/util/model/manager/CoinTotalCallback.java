package com.quameto.util.model.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiGetCoin;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;

/**
 * Stores the user's coin total from a code 0 answer (the same store ProgressActivity writes),
 * then passes the answer on to the caller's callback, if any.
 */
class CoinTotalCallback implements ResultCallback<ApiGetCoin> {

    final Context context;
    final String userId;
    final ResultCallback<ApiGetCoin> callback;

    CoinTotalCallback(Context context, String userId, ResultCallback<ApiGetCoin> callback) {
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiGetCoin response) {
        if (response != null && response.getCode() == 0 && response.getResult() != null) {
            UserPrefs.setUserCoin(context, userId, response.getResult().getTotal());
        }
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
