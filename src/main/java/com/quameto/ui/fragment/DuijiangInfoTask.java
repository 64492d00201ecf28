/*
 * A SimpleNetWorkModel typed on DuijiangInfo and FundIndexRequest that keeps a reference to its
 * AbsExam1Or4Fragment. Its only behaviour is to report ApiDuijiangInfo, not DuijiangInfo, as the
 * response class to the base model.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.drivefund.ApiDuijiangInfo;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.request.fund.FundIndexRequest;

class DuijiangInfoTask extends SimpleNetWorkModel<DuijiangInfo, FundIndexRequest> {
    final AbsExam1Or4Fragment fragment;

    DuijiangInfoTask(AbsExam1Or4Fragment absExam1Or4Fragment, Context context) {
        super(context);
        this.fragment = absExam1Or4Fragment;
    }

    @Override // com.quameto.common.data.SimpleNetWorkModel
    protected Class getResponseClass() {
        return ApiDuijiangInfo.class;
    }
}
