package com.quameto.bean.banner;

import com.quameto.bean.Action;

/**
 * One item of an Html5BannerData: an html page or an image (imageurl), imageid for the click
 * statistics, the action a tap routes to, and the third-party urls fetched on show (notice_url)
 * and on tap (click_notice_url).
 */
public class HtmlData {
    public String html;
    public String imageurl;
    public String imageid;
    public String[] notice_url;
    public String[] click_notice_url;
    public Action action;
}
