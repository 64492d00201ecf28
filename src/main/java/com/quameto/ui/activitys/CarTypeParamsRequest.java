/*
 * Assembles the parameters for submitting a car-buying wish from the activity's name and phone,
 * the saved city id, the device id, and the chosen series, brand and type.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.dao.database.UserPrefs;
import com.wuba.android.lib.commons.DeviceUtil;
import com.quameto.util.StringUtils;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交购车许愿请求参数.
 */
class CarTypeParamsRequest extends BaseRequest{

    final BuyCarWishActivity activity;
    final SubmitCarTypeInfo info;
    
    
    CarTypeParamsRequest(BuyCarWishActivity host, SubmitCarTypeInfo carTypeInfo) {
        activity = host;
        info = carTypeInfo;
    }
    
    @Override
    protected Map<String, String> buildParams() {
        
        String carTypeName = info.carTypeName;
        String carSeriesName = info.carSeriesName;
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("name", activity.userName);
        params.put("phone", activity.telephone);
        params.put("city", UserPrefs.getCityId(activity));
        // type and productid are fixed strings sent with every submission.
        params.put("type", "2");
        params.put("imei", DeviceUtil.getDeviceId(activity.mContext));
        params.put("productid", "22");

        // chexi is always put, even when carSeriesName is null, since HashMap accepts null values.
        params.put("chexi", carSeriesName);
        
        // The brand is added only when it is non-null and the type only when StringUtils reports
        // it non-empty, so otherwise those keys are absent.
        if(info.carBrandName != null){
            params.put("pinpai", info.carBrandName);
        }
        
        if(!StringUtils.isEmpty(carTypeName)){
            params.put("cartype", carTypeName);
        }
        return params;
    }
}
