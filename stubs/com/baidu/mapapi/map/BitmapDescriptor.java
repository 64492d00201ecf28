// Stand-in for the Baidu map SDK's map.BitmapDescriptor: names the image of a marker (a resource id).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
