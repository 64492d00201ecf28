/*
 * Forwards the home-ad request's result to the caller's DataCallback: a parsed ApiHomeAD goes to
 * finishUpdate and a network error to onError. Nothing happens when no callback was given.
 */
package com.quameto.advert;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiHomeAD;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

class HomeAdCallback implements ResultCallback<ApiHomeAD> {
    final HomeAdLoader owner;
    final DataCallback callback;

    HomeAdCallback(HomeAdLoader homeAdLoader, DataCallback dataCallback){
        owner = homeAdLoader;
        callback = dataCallback;
    }

    @Override
    public void onError(VolleyError error) {
        if(callback != null)
            callback.onError(error);
    }

    @Override
    public void onSuccess(ApiHomeAD result) {
        if (callback != null)
            callback.finishUpdate(result);
    }
}
