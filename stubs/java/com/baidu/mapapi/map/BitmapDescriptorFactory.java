// A plain stand-in for the Baidu map SDK (a map service that can't run here), written for this
// project from its callers. No map is fetched or drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
