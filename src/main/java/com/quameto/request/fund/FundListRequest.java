package com.quameto.request.fund;

import android.content.Context;

import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The winners list of one fund period (path fund/list, GET userid, fundnum; 0 is the current
 * period); the answer is an ApiDuijiangLis.
 */
public class FundListRequest extends BaseRequest {

    private final String userId;
    private final int fundNum;

    public FundListRequest(Context context, String userId, int fundNum) {
        this.userId = userId;
        this.fundNum = fundNum;
        setTailUrl("fund/list");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("fundnum", "" + fundNum);
        return params;
    }
}
