/*
 * Supplies an empty parameter map for the apply fragment, so a request built from it carries no
 * query values.
 */
package com.quameto.ui.fragment;

import java.util.Collections;
import java.util.Map;

import com.quameto.common.data.request.BaseRequest;

class BaoGaoResultEmptyParams extends BaseRequest {
    final BaoGaoResultApplyFragment fragment;

        BaoGaoResultEmptyParams(BaoGaoResultApplyFragment fragment) {
            this.fragment = fragment;
        }


    @Override
    protected Map<String, String> buildParams() {
        // Collections.EMPTY_MAP is immutable, so code that receives it cannot add entries.
        return Collections.EMPTY_MAP;
    }
        
    }
