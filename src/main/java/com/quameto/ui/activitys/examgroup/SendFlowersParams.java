package com.quameto.ui.activitys.examgroup;

import com.quameto.dao.database.UserPrefs;
import com.quameto.common.data.request.VersionedPagedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment: 发送鲜花
 */

class SendFlowersParams extends VersionedPagedRequest {

    final GetFlowersActivity activity;
    final String giftId;
    SendFlowersParams(GetFlowersActivity activity,String giftId) {
        this.activity = activity;
        this.giftId = giftId;
    }


    /**
     * Same user and girl ids as the list request, plus the gift chosen from the clicked row and
     * the number of flowers typed.
     */
    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserPrefs.getLoginId(activity.mContext));
        map.put("giftid", "" + giftId);
        map.put("girlid", activity.mGirlId);
        map.put("num", "" + activity.mSendFlowerNum);
        return map;
    }
}
