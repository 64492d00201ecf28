package com.quameto.common.data.request;

import java.util.Map;

/**
 * 网络请求参数接口
 */
public interface RequestParams {
    /**
     * 获取请求URL
     */
    public String getUrl();


    /**
     * 获取POST请求参数
     */
    public Map<String, String> getPostParams();

    /**
     * 获取请求方式
     */
    public int getMethod();

}
