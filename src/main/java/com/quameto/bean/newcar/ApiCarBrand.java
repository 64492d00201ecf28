package com.quameto.bean.newcar;

import com.quameto.bean.CarBrandList;
import com.quameto.bean.api.ApiBase;

/**
 * Answer of carbrand/brandlist: the brand grid of one country.
 */
public class ApiCarBrand extends ApiBase<CarBrandList> {
}
