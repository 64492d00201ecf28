package com.quameto.bean.banner;

import com.quameto.bean.Action;

import java.io.Serializable;

/**
 * One banner picture of a slot: imageurl is shown, imageid names it in the click statistics, and a
 * tap routes action (T is the type of the action's extparam). notice_url are fetched when the
 * banner is shown, click_notice_url when it is tapped.
 */
public class BannerData<T> implements Serializable {
    public String imageid;
    public String imageurl;
    public String[] notice_url;
    public String[] click_notice_url;
    public Action<T> action;
}
