// Stand-in for the Baidu map SDK's map.BaiduMapOptions: the initial MapStatus of a MapView.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }
}
