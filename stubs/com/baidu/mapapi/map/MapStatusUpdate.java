// Stands in for the Baidu map SDK (com.baidu.mapapi): a plain stand-in. No map can be drawn here:
// the view stays a plain grey area and the map keeps the type and centre the app sets.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
