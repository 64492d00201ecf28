package com.quameto.bean.newcar;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of productpic: one page of pictures.
 */
public class ApiCarPicList extends ApiBase<CarPicList> {
}
