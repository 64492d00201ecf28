package com.quameto.bean.api;

import com.quameto.bean.jiakaopk.PKUser;

/**
 * Answer of gamepk/matchuser: the opponent found for a PK match.
 */
public class ApiPKUserResult extends ApiBase<PKUser> {
}
