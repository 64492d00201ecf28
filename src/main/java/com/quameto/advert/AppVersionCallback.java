/*
 * Bridges the app-version request's ResultCallback to a caller's DataCallback: a parsed
 * ApiAppVersion goes to finishUpdate and a network error to onError. A null callback turns both
 * into no-ops.
 */
package com.quameto.advert;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

class AppVersionCallback implements ResultCallback<ApiAppVersion> {
    final AppVersionLoader owner;
    final DataCallback callback;

    AppVersionCallback(AppVersionLoader versionLoader, DataCallback callback){
        this.owner = versionLoader;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if(callback != null)
            callback.onError(error);
    }

    @Override
    public void onSuccess(ApiAppVersion result) {
        if(callback != null)
            callback.finishUpdate(result);
    }


}
