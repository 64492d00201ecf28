/*
 * Network model for the app-version check: each load ignores its Void parameter and starts
 * fetchAppVersion on the shared ApiClient, and AppVersionCallback passes the outcome to the given
 * callback.
 */
package com.quameto.advert;

import android.content.Context;

import com.quameto.bean.api.ApiAppVersion;
import com.quameto.dao.ApiClient;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;

public class AppVersionLoader implements NetWorkModel<ApiAppVersion,Void> {
    private Context context;

    public AppVersionLoader(Context context){
        this.context = context;
    }

    @Override
    public void load(Void param, DataCallback<ApiAppVersion> callback) {
        ApiClient httpClient = ApiClient.getInstance(context);
        httpClient.fetchAppVersion(new AppVersionCallback(this,callback));
    }
}
