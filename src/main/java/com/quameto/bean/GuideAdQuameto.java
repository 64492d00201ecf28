package com.quameto.bean;

import java.util.List;

/**
 * Answer of the versioned "guide" call: the splash-screen ads. adtype "html5" means the first
 * item carries an html page; any other value means an image ad. type is the ad place, echoed back
 * in the click report.
 */
public class GuideAdQuameto {
    public String adtype;
    public String type;
    public List<GuideAdQuametoAdItem> quameto_ads;
}
