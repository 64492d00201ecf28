/*
 * Fixes BannerDataList's type argument to ActionExtParam and adds nothing else.
 */
package com.quameto.bean.banner;

import com.quameto.util.action.ActionExtParam;

public class HomeBannerList extends BannerDataList<ActionExtParam> {
}
