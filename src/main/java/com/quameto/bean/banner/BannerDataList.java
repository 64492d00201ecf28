package com.quameto.bean.banner;

import java.io.Serializable;
import java.util.List;

/**
 * The banners of one slot (hometopbanad, simulationad ...). type is the ad place echoed back in the
 * click report; code is the slot's version, stored by the app and sent back in BannerCode so the
 * server can tell whether the slot changed.
 */
public class BannerDataList<T> implements Serializable {
    public String type;
    public String adtype;
    public String code;
    public List<BannerData<T>> data;
}
