/*
 * Network model of the PK home screen: it keeps its activity and names ApiBase as the response
 * type to parse, with PKHome as the data type.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Context;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.jiakaopk.PKHome;
import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads the PK home data.
 */
class PKHomeModel extends SimpleNetWorkModel<PKHome, CarModelHolder> {
    final PKHomeActivity activity;

    PKHomeModel(PKHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBase.class;
    }
}
