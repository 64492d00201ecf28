/*
 * Response type that WeekModel parses week records into.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.sign.SignWeek;

public class SignWeekApi extends ApiBase<SignWeek> {

}
