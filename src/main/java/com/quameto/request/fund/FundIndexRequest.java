package com.quameto.request.fund;

import android.content.Context;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The driving-fund overview of a user (path fund/index, GET userid); the answer is an
 * ApiDuijiangInfo.
 */
public class FundIndexRequest extends BaseRequest {

    private final String userId;

    public FundIndexRequest(Context context, String userId) {
        this.userId = userId;
        setTailUrl("fund/index");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        return params;
    }
}
