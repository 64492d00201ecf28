/*
 * Network model for the winner list, typed to produce Duijianglis from a FundListRequest. It holds
 * the DuiJiangListActivity that created it.
 */
package com.quameto.ui.activitys.drivefund;

import android.content.Context;

import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.bean.drivefund.ApiDuijiangLis;
import com.quameto.bean.drivefund.Duijianglis;
import com.quameto.request.fund.FundListRequest;

/**
 * 兑奖信息数据的解析
 * @see DuiJiangListActivity
 */
class DuijianglistModel  extends SimpleNetWorkModel<Duijianglis, FundListRequest>{

    DuijianglistModel(DuiJiangListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final DuiJiangListActivity activity;

    @Override
    protected Class getResponseClass() {
        // The ApiDuijiangLis wrapper is the response type reported to SimpleNetWorkModel.
        return ApiDuijiangLis.class;
    }
}
