package com.quameto.util.model;

import com.quameto.bean.api.ApiEvaluate;
import com.quameto.common.data.NetWorkModel;

/**
 * The server's config for the rate-us dialog, the exam explanation title and the home share
 * text. load fetches it and keeps a cached copy; the getters read that copy.
 */
public interface EvaluateModel extends NetWorkModel<ApiEvaluate, Void> {

    /**
     * The config stored by the last load, or null when none was stored.
     */
    ApiEvaluate getCachedEvaluate();

    /**
     * The exam explanation entry of the cached config, or null.
     */
    ApiEvaluate.ResultEntity.ExamexplainEntity.DataEntity getExamExplainData();
}
