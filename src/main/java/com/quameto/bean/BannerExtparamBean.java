package com.quameto.bean;

import java.io.Serializable;

/**
 * The extparam of a credits-mall action ("creditlink"): the page title and the mall url to open.
 * Serializable: it travels in the Intent that opens the mall.
 */
public class BannerExtparamBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
