package com.quameto.ui.fragment.newcar;

import com.quameto.common.data.request.ParamUrlRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The hot sellers of one level tab ("jiaoche", "suv" or "mpv"): the first page of the "line"
 * list filtered by that level.
 */
class HotSaleParams extends ParamUrlRequest {
    final HotSaleFragment fragment;
    final String position;

    HotSaleParams(HotSaleFragment hotSaleFragment, String position) {
        fragment = hotSaleFragment;
        this.position = position;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("level", position);
        params.put("pageIndex", "1");
        params.put("pageSize", "20");
        return params;
    }
}
