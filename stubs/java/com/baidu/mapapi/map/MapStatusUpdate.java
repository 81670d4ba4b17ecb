// A plain stand-in for the Baidu map SDK (a map service that can't run here), written for this
// project from its callers. No map is fetched or drawn.
package com.baidu.mapapi.map;

/** A change of the map's status. */
public class MapStatusUpdate {
}
