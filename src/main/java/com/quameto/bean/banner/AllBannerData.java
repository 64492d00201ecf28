package com.quameto.bean.banner;

/**
 * Envelope of the banner and ad calls ("home"/"banad"/"ad"): code 0 on success, and one
 * AllBannerResult holding the banner list of each slot the request asked for.
 */
public class AllBannerData {
    public int code;
    public String msg;
    public AllBannerResult result;
}
