package com.quameto.bean.api;

import com.quameto.bean.saibo.ApiSaiboStudentInfoList;

/**
 * Answer of the user call getuser: the partner-school student records of a phone number.
 */
public class ApiSaiboStudentInfos extends ApiBase<ApiSaiboStudentInfoList> {
}
