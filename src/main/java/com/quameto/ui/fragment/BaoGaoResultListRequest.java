/*
 * Network model for the fragment's report list: getResponseClass reports ApiBaoGuoRenList as its
 * response type, and the request itself comes from the SimpleNetWorkModel base built with the
 * given context.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

class BaoGaoResultListRequest extends SimpleNetWorkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoResultFragment fragment;

    BaoGaoResultListRequest(BaoGaoResultFragment baogaoresultfragment, Context context) {
        super(context);
        fragment = baogaoresultfragment;
    }

    @Override
    protected Class getResponseClass() {
        return ApiBaoGuoRenList.class;
    }
}
