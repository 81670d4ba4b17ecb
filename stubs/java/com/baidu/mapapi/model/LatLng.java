// A plain stand-in for the Baidu map SDK (a map service that can't run here), written for this
// project from its callers. No map is fetched or drawn.
package com.baidu.mapapi.model;

/** A point given by latitude and longitude. */
public class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
