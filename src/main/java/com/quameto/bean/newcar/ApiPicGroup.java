package com.quameto.bean.newcar;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of line/{id}/pic: the picture groups of a series.
 */
public class ApiPicGroup extends ApiBase<CarPicGroup> {
}
