// A plain stand-in for the Baidu map SDK (a map service that can't run here), written for this
// project from its callers. No map is fetched or drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Where the map looks: its centre and zoom. */
public class MapStatus {

    public static class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
