/*
 * Builds the car-model list request for the next page. The page number is fixed at construction as
 * one past the activity's mPageIndex, and building the parameters writes it back to mPageIndex and
 * registers them as post parameters.
 */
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
    
    private final int pageNum;
    
    public CarModelRequest(CarModelActivity host) {
        activity = host;
        // With mPageIndex 0 this is 1, so getUrl sends pageNum=1 with pageSize 10 and leaves
        // mPageIndex at 1.
        pageNum = host.mPageIndex + 1;
    }
    
    @Override
    protected Map<String, String> buildParams() {
        
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("pageSize", "10");
        activity.mPageIndex = pageNum;
        params.put("pageNum", String.valueOf(pageNum));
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
