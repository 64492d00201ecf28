package com.quameto.bean.examgroup;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of post/info/topic and showgirl/signup: code 0 with the new post, -2004 muted, -2200 already signed up.
 */
public class ApiPostArticleResult extends ApiBase<CircleItemInfoWrapper> {
}
