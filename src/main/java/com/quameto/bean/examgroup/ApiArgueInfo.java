package com.quameto.bean.examgroup;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of topic/index: a debate topic with its two sides and its posts.
 */
public class ApiArgueInfo extends ApiBase<TopicInfo> {
}
