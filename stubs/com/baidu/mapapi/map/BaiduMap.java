// Stand-in for the Baidu map SDK's map.BaiduMap: the map controller of a MapView. It keeps the
// status and the added markers in plain fields and has its MapView show them as text.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    MapStatus status;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    BaiduMap(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    public void addOverlay(MarkerOptions options) {
        if (options != null) {
            markers.add(options);
            view.refresh();
        }
    }
}
