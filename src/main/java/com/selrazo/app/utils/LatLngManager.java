/*
 * Singleton holding one latitude and longitude. The nested holder class builds the instance when
 * it is first used, and JVM class initialization makes that thread-safe; the fields themselves are
 * public and unsynchronized.
 */
package com.selrazo.app.utils;

/**
 * 保存最近一次定位的经纬度
 */
public class LatLngManager {
    public double lat;
    public double lng;

    private LatLngManager() {
    }

    public static class SingletonHolder {
        public static final LatLngManager sInstance = new LatLngManager();
    }

    public static LatLngManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
