package com.quameto.bean.newcar;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of brand: all brands and the hot brands.
 */
public class ApiBrandList extends ApiBase<CarBrand> {
}
