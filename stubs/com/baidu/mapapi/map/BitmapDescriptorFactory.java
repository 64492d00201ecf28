// Stand-in for the Baidu map SDK's map.BitmapDescriptorFactory: makes BitmapDescriptors.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
