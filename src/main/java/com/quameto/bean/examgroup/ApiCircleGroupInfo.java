package com.quameto.bean.examgroup;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of jkq/articlegroups: the community's groups.
 */
public class ApiCircleGroupInfo extends ApiBase<CircleGroupInfo> {
}
