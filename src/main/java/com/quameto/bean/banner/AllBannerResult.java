/*
 * Groups banner lists in public fields, one per field name; home is typed with ActionExtParam,
 * practopbanad holds Html5BannerData, and the other eight use the raw BannerDataList.
 */
package com.quameto.bean.banner;

import com.quameto.util.action.ActionExtParam;

public class AllBannerResult {
    public BannerDataList<ActionExtParam> home;
    public Html5BannerData practopbanad;
    public BannerDataList signuptopbanad;
    public BannerDataList simulationad;
    public BannerDataList hometoprightbanad;
    public BannerDataList toolstopbanad;
    public BannerDataList jxtopbanad;
    public BannerDataList hometopbanad;
    public BannerDataList newcartopbanad;
    public BannerDataList tiebareplybotbanad;
}
