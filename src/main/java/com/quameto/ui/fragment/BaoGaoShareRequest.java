/*
 * Builds the parameter map for a share request from four values read from BaoGaoShareFragment when
 * buildParams runs: user id, IMEI, and the subject and car type, which become text by appending
 * them to a StringBuilder.
 */
package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class BaoGaoShareRequest extends BaseRequest {
    final BaoGaoShareFragment fragment;

    BaoGaoShareRequest(BaoGaoShareFragment baogaosharefragment) {
        super();
        fragment = baogaosharefragment;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap hashmap = new HashMap();
        hashmap.put("userid", fragment.mUserId);
        hashmap.put("kemu", (new StringBuilder()).append("").append(fragment.mKemuType).toString());
        hashmap.put("cartype", (new StringBuilder()).append("").append(fragment.mCarType).toString());
        hashmap.put("imei", fragment.mIMEI);
        return hashmap;
    }
}
