package com.quameto.bean.drivefund;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of the driving-fund home call: the fund state of the user.
 */
public class ApiDuijiangInfo extends ApiBase<DuijiangInfo> {
}
