package com.quameto.common.data.impl;

import android.content.Context;

import com.quameto.bean.DriverNewsContent;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.NewsListRequest;
import com.quameto.ui.activitys.DriverNewsApi;

/**
 * The app's one model of the driving-news lists (listnews/&lt;type&gt;/articles): a page of
 * articles for a NewsListRequest.
 */
public class DriverNewsModelFactory {

    private static NetWorkModel<DriverNewsContent, NewsListRequest> instance;

    private DriverNewsModelFactory() {
    }

    /**
     * Keeps the application context, so any context may be passed.
     */
    public static synchronized NetWorkModel<DriverNewsContent, NewsListRequest> getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new SimpleNetWorkModel<DriverNewsContent, NewsListRequest>(app != null ? app : context) {
                @Override
                protected Class getResponseClass() {
                    return DriverNewsApi.class;
                }
            };
        }
        return instance;
    }
}
