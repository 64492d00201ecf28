/*
 * SignActivity.changeWeek uses this request to fetch a neighbouring week; it adds no parameters,
 * so its URL is built from getPath() and an empty map.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class ChangeWeekRequest extends BaseRequest
{
  final SignActivity activity;

  ChangeWeekRequest(SignActivity signActivity)
  {
    this.activity = signActivity;
  }

  @Override
  protected Map<String, String> buildParams() {
    return new HashMap();
  }

  @Override
  public String getUrl()
  {
    return AppHelper.buildOpUrl(getPath(), buildParams());
  }
}
