package com.quameto.bean.vip;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of vip/check.
 */
public class ApiVIPCheckStatus extends ApiBase<VIPCheckStatus> {
}
