package com.quameto.bean;

/**
 * One splash-screen ad. start_time/end_time are date strings (AppHelper.parseDate) bounding when
 * the ad may be shown; notice_url are fetched when it is shown, click_notice_url when it is tapped.
 */
public class GuideAdQuametoAdItem {
    public String html;
    public String image;
    public String title;
    public String url;
    public String start_time;
    public String end_time;
    public String[] notice_url;
    public String[] click_notice_url;
}
