/*
 * Network model for the home ad: load ignores its Void parameter and starts fetchHomeAd on the
 * shared ApiClient, and HomeAdCallback passes the outcome to the given callback.
 */
package com.quameto.advert;

import android.content.Context;

import com.quameto.bean.api.ApiHomeAD;
import com.quameto.dao.ApiClient;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;

public class HomeAdLoader implements NetWorkModel<ApiHomeAD,Void> {
    private Context context;

    public HomeAdLoader(Context context){
        this.context = context;
    }

    @Override
    public void load(Void param, DataCallback<ApiHomeAD> callback) {
        ApiClient httpClient = ApiClient.getInstance(context);
        httpClient.fetchHomeAd(new HomeAdCallback(this, callback));

    }
}
