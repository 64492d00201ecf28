/*
 * Response type that binds ApiBase's payload to a CoachList.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.supercoach.CoachList;

public class CoachListResponse extends ApiBase<CoachList>{

}
