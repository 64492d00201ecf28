package com.quameto.bean.api;

import java.util.HashMap;

/**
 * Answer of appCoach/addCoachDetail, updateCoachDetail and getCoachDetail: the coach's
 * recruitment info as a flat map of the form's keys ("id", "biaoti", "jiage", "tupian" ...).
 */
public class ApiCoachPublishSuccessResult extends ApiBase<HashMap<String, String>> {
}
