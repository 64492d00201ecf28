package com.quameto.util.net.manager;

import android.content.Context;

import com.quameto.bean.CountryList;
import com.quameto.common.data.ApiResultCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.LabelParams;
import com.quameto.dao.ApiClient;
import com.quameto.util.data.DataCallback;

/**
 * The car-brand countries (carbrand/countrylist). The list is not paged, so the params are not
 * sent.
 */
class CountryModel implements NetWorkModel<CountryList, LabelParams> {

    private final Context context;

    CountryModel(Context context) {
        this.context = context;
    }

    @Override
    public void load(LabelParams params, DataCallback<CountryList> callback) {
        ApiClient.getInstance(context).fetchCountryList(
                new ApiResultCallback<CountryList>(callback, CountryList.class));
    }
}
