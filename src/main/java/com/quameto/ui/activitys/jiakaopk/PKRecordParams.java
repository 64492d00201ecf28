package com.quameto.ui.activitys.jiakaopk;

import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of one page (10 matches) of the user's PK records (gamepk/records); the page is the
 * activity's mPageIndex when the request is built.
 */
public class PKRecordParams extends BaseRequest {
    static final int PAGE_SIZE = 10;

    private final String userId;
    private final int pageIndex;

    public PKRecordParams(PKRecordActivity activity) {
        userId = AccountManager.getInstance(activity.mContext).getUserId();
        pageIndex = activity.mPageIndex;
        setTailUrl("gamepk/records");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        return params;
    }
}
