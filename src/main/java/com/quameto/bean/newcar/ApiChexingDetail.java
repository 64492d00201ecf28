package com.quameto.bean.newcar;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of product/{id}/overview: one model and its dealers.
 */
public class ApiChexingDetail extends ApiBase<ChexingDetailList> {
}
