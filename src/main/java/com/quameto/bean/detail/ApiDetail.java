package com.quameto.bean.detail;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of detail/&lt;id&gt;: the detail page of a school, coach or practice coach.
 */
public class ApiDetail extends ApiBase<Detail> {
}
