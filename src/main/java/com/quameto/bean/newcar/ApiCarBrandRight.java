package com.quameto.bean.newcar;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of brand/{id}/firmline: the series of one brand.
 */
public class ApiCarBrandRight extends ApiBase<CarBrandRight> {
}
