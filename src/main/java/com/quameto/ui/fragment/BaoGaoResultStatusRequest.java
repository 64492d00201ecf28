/*
 * Builds request parameters for reporting an exam outcome. The pass flag is fixed at construction
 * and picks status "5" or "6". The user id, order id and subject type are read from the fragment
 * each time buildParams runs, so later changes to those fields are picked up.
 */
package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class BaoGaoResultStatusRequest extends BaseRequest {
    final BaoGaoResultFragment fragment;
    final boolean passExam;

    BaoGaoResultStatusRequest(BaoGaoResultFragment baogaoresultfragment, boolean flag) {
        super();
        fragment = baogaoresultfragment;
        passExam = flag;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userid", fragment.mUserId);
        hashmap.put("orderid", fragment.mOrderId);
        hashmap.put("kemu", String.valueOf(fragment.mKemuType));
        hashmap.put("status", passExam ? "5" : "6");
        return hashmap;
    }
}
