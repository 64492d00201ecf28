package com.quameto.ui.activitys;

import com.quameto.net.RequestManager;
import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取车型接口参数.
 */
public class CarModelRequest extends BaseRequest {

    final CarModelActivity activity;
    
    
    public CarModelRequest(CarModelActivity host) {
        activity = host;
    }
    
    @Override
    protected Map<String, String> buildParams() {
        
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("pageSize", "10");
        params.put("pageNum", String.valueOf(++activity.mPageIndex));
        params.put("productid", "1");

        setPostParams(params);
        
        return params;
    }
    
    @Override
    public String getUrl() {
        // The car-model galleries are a service of the app's own backend (AppHelper.API_BASE).
        return RequestManager.buildUrl(AppHelper.API_BASE + "/thirdplat/loadcarmodels?", buildParams());
    }
}
