package com.quameto.bean.newcar;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of line/{id}: one series and its models.
 */
public class ApiChexiDetail extends ApiBase<ChexiDetailList> {
}
