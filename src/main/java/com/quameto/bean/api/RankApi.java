package com.quameto.bean.api;

import com.quameto.bean.RankList;

/**
 * Answer of the rank call.
 */
public class RankApi extends ApiBase<RankList> {
}
