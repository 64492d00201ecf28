package com.quameto.ui.activitys;

import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.api.ApiBase;

/**
 * Api for driver news.
 */
public class DriverNewsApi extends ApiBase<DriverNewsContent> {

}
