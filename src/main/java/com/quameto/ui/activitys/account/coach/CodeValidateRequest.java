/*
 * Carries the phone number and SMS code for the verification call. buildParams puts both into a
 * map and returns it after ParamEncoder.encode; the key string goes to PathRequest.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.util.ParamEncoder;
import com.quameto.request.user.PathRequest;

import java.util.HashMap;
import java.util.Map;

class CodeValidateRequest extends PathRequest {
    final CoachRegisterActivity activity;
    final String phoneNum;
    final String code;

    CodeValidateRequest(CoachRegisterActivity activity, String key, String phoneNum, String code) {
        super(key);
        this.activity = activity;
        this.phoneNum = phoneNum;
        this.code = code;
    }

    @Override
    protected Map<String, String> buildParams() {
        // Capacity 1 is only an initial size; the map grows to hold the second entry.
        Map<String, String> stringStringMap = new HashMap<String, String>(1);
        stringStringMap.put("phone", phoneNum);
        stringStringMap.put("code", code);

        return ParamEncoder.encode(stringStringMap);
    }}
