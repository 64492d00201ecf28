/*
 * Network model for SignChampion data, fed by a SignChampionRequest, that names
 * SignChampionResponse as its response class; the activity reference is only stored.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Context;

import com.quameto.bean.sign.SignChampion;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * 签到达人数据读取器
 */

class SignChampionLoader extends
        SimpleNetWorkModel<SignChampion, SignChampionRequest> {
    final SignChampionActivity activity;

    SignChampionLoader(SignChampionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return SignChampionResponse.class;
    }
}
