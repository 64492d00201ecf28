package com.quameto.bean.drivefund;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of the fund winners call (FundListRequest): the winners of a period and the user's
 * cash-out details.
 */
public class ApiDuijiangLis extends ApiBase<Duijianglis> {
}
