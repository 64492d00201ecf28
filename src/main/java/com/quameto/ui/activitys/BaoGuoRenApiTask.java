/*
 * Network model that fetches a BaoGuoRenList for NewHomeActivity using a plain BaseRequest. The
 * only override names ApiBaoGuoRenList as the response class handed to SimpleNetWorkModel.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class BaoGuoRenApiTask extends SimpleNetWorkModel<BaoGuoRenList, BaseRequest> {
    final NewHomeActivity activity;

    BaoGuoRenApiTask(NewHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBaoGuoRenList.class;
    }
}
