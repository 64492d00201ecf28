package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.util.network.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class BaoGuoRenListTask extends SimpleNetWorkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoExamFragment fragment;

    BaoGuoRenListTask(BaoGaoExamFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getApiClass() {
        return ApiBaoGuoRenList.class;
    }
        
    }
