package com.quameto.bean.examgroup;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of the post lists (jkq/list/catearticles, recomarticles, userarticles, showgirl/girls).
 */
public class ApiNewCircleInfo extends ApiBase<NewCircleInfo> {
}
