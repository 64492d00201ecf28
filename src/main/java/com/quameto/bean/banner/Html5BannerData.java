package com.quameto.bean.banner;

import java.util.List;

/**
 * The practice-page banner (slot practopbanad). adtype "html5" shows the first item's html in a
 * WebView, anything else its image; type is echoed back in click reports. interval is the poll
 * period in seconds; savedTime is stamped by the app (ms) when the banner arrives.
 */
public class Html5BannerData {
    public String adtype;
    public String type;
    public long interval;
    public long savedTime;
    public List<HtmlData> data;
}
