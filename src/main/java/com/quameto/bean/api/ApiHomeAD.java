package com.quameto.bean.api;

/**
 * Answer of the versioned "homead" call: a full-screen web ad. It is shown on about one launch in
 * round (0 = never); title heads the popup and url is the page it loads.
 */
public class ApiHomeAD {
    public int round;
    public String title;
    public String url;
}
