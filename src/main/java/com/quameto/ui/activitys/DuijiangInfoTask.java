/*
 * Network model that fetches DuijiangInfo for NewHomeActivity with a FundIndexRequest. The only
 * override gives ApiDuijiangInfo as the response class handed to SimpleNetWorkModel.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.drivefund.ApiDuijiangInfo;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.request.fund.FundIndexRequest;

class DuijiangInfoTask extends SimpleNetWorkModel<DuijiangInfo, FundIndexRequest> {
    final NewHomeActivity activity;

    DuijiangInfoTask(NewHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getResponseClass() {
        return ApiDuijiangInfo.class;
    }
}
