// Stands in for the Baidu map SDK (com.baidu.mapapi): a plain stand-in. No map can be drawn here:
// the view stays a plain grey area and the map keeps the type and centre the app sets.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private LatLng center;

    BaiduMap() {
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.target != null) center = update.target;
    }
}
