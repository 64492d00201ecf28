/*
 * Network model for the fund index, typed to produce DuijiangInfo from a FundIndexRequest. It
 * holds the DriveFundActivity it serves.
 */
package com.quameto.ui.activitys.drivefund;

import android.content.Context;

import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.bean.drivefund.ApiDuijiangInfo;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.request.fund.FundIndexRequest;

/**
 * 学车基金－基金首页
 * @see DriveFundActivity
 */
class DuijiangInfoModel extends SimpleNetWorkModel<DuijiangInfo, FundIndexRequest>{

    DuijiangInfoModel(DriveFundActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final DriveFundActivity activity;
    @Override
    protected Class getResponseClass() {
        // Responses are read as the ApiDuijiangInfo wrapper, which getResponseClass gives to
        // SimpleNetWorkModel.
        return ApiDuijiangInfo.class;
    }
}
