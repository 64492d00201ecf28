/*
 * Builds the query parameters for an exam-type report request from the fragment's user id and
 * subject number.
 */
package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class BaoGaoExamParams extends BaseRequest{
        final BaoGaoExamFragment fragment;

        BaoGaoExamParams(BaoGaoExamFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", fragment.mUserId);
        params.put("type", "exam");
        // The subject is sent as its decimal text, so mKemuType 1 becomes "1". The values are read
        // from the fragment each time buildParams runs, not when the object is constructed.
        params.put("kemu", String.valueOf(fragment.mKemuType));
        return params;
    }
        
    }
