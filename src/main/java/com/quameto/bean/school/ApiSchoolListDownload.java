package com.quameto.bean.school;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of the list call: the first pages of schools, coaches and practice coaches near the user.
 */
public class ApiSchoolListDownload extends ApiBase<SchoolItemListParent> {
}
