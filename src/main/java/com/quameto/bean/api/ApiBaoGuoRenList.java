package com.quameto.bean.api;

import com.quameto.bean.BaoGuoRenList;

/**
 * Answer of baoguo/getsurepass and baoguo/getsurepassstatus.
 */
public class ApiBaoGuoRenList extends ApiBase<BaoGuoRenList> {
}
