// Stands in for the Baidu map SDK (com.baidu.mapapi): a plain stand-in. No map can be drawn here:
// the view stays a plain grey area and the map keeps the type and centre the app sets.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
