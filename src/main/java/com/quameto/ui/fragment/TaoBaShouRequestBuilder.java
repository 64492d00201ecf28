package com.quameto.ui.fragment;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Params of the home exam tab's ad request; device, version and city are in the path set by the
 * caller.
 */
class TaoBaShouRequestBuilder extends BaseRequest {

    final HomeExamFragment fragment;

    TaoBaShouRequestBuilder(HomeExamFragment fragment) {
        super();
        this.fragment = fragment;
        setMethod(0);
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
        return params;
    }
}
