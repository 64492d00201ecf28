/*
 * Builds the parameters that report an exam outcome for the apply fragment's order: user id, order
 * id, subject number, and a status code chosen by the pass flag.
 */
package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class BaoGaoResultParams extends BaseRequest {

        final BaoGaoResultApplyFragment fragment;
        final boolean bPassExam;

        BaoGaoResultParams(BaoGaoResultApplyFragment fragment, boolean bPassExam) {
            this.fragment = fragment;
            this.bPassExam = bPassExam;
        }

        @Override
        protected Map<String, String> buildParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userid", fragment.mUserId);
            params.put("orderid", fragment.mOrderId);
            params.put("kemu", String.valueOf(fragment.mKemuType));
            // A passed exam sends status "5" and a failed one sends "6". The flag is fixed at
            // construction, so each outcome needs its own instance.
            params.put("status", bPassExam ? "5" : "6");
            return params;
        }

    }
