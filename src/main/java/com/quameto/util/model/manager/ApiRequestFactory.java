/*
 * Hands out the network models used by the start-up checks: app version, evaluate config and home
 * ad. Each call builds a new loader from the given context, so no model instance is shared between
 * calls.
 */
package com.quameto.util.model.manager;

import android.content.Context;

import com.quameto.advert.AppVersionLoader;
import com.quameto.advert.EvaluateRepository;
import com.quameto.advert.HomeAdLoader;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.bean.api.ApiHomeAD;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.model.EvaluateModel;

/**
 * Gives the models of the start-up checks: app version, evaluate config and home ad.
 */
public class ApiRequestFactory {

    public static NetWorkModel<ApiAppVersion, Void> getAppVersionModel(Context context) {
        return new AppVersionLoader(context);
    }

    /**
     * Returned as EvaluateModel rather than a plain NetWorkModel, so callers can also read the
     * cached config through its getters.
     */
    public static EvaluateModel getEvaluateModel(Context context) {
        return new EvaluateRepository(context);
    }

    public static NetWorkModel<ApiHomeAD, Void> getHomeAdModel(Context context) {
        return new HomeAdLoader(context);
    }
}
