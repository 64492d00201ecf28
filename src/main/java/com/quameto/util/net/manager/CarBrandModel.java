package com.quameto.util.net.manager;

import android.content.Context;

import com.quameto.bean.CarBrandList;
import com.quameto.common.data.ApiResultCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.LabelParams;
import com.quameto.dao.ApiClient;
import com.quameto.util.data.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The brands of one country (carbrand/brandlist): LabelParams id is the country id, page and
 * pageSize the page asked for.
 */
class CarBrandModel implements NetWorkModel<CarBrandList, LabelParams> {

    private final Context context;

    CarBrandModel(Context context) {
        this.context = context;
    }

    @Override
    public void load(LabelParams params, DataCallback<CarBrandList> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("countryid", params.getId());
        map.put("pageindex", params.getPage());
        map.put("pagesize", params.getPageSize());
        ApiClient.getInstance(context).fetchCarBrands(map,
                new ApiResultCallback<CarBrandList>(callback, CarBrandList.class));
    }
}
