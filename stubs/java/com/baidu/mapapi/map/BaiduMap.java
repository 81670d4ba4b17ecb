// A plain stand-in for the Baidu map SDK (a map service that can't run here), written for this
// project from its callers. No map is fetched or drawn.
package com.baidu.mapapi.map;

/** The map of a MapView: markers and the camera are taken, and nothing is shown. */
public class BaiduMap {

    public void addOverlay(OverlayOptions options) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }
}
