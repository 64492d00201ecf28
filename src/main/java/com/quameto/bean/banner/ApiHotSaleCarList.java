package com.quameto.bean.banner;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.newcar.HotCarType;

/**
 * Answer of "line": one page of car series.
 */
public class ApiHotSaleCarList extends ApiBase<HotCarType> {
}
