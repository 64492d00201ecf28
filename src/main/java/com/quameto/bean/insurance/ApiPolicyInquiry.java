package com.quameto.bean.insurance;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of /user/baoxian/search: the policies held under a phone number.
 */
public class ApiPolicyInquiry extends ApiBase<PolicyInquiryList> {
}
