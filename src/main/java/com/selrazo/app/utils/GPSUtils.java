/*
 * Keeps the device's most recent location in one shared instance. Construction runs getLocation
 * once: it picks the network provider if it is enabled and GPS otherwise, seeds location from that
 * provider's last known fix, and registers locationListener so each later fix replaces the stored
 * one. Callers read the current value through showLocation, which returns null until a fix has
 * arrived.
 */
package com.selrazo.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.List;

public class GPSUtils {
    public Context mContext;
    public Location location;
    public LocationManager locationManager;
    public String locationProvider;
    public static GPSUtils instance;

    /**
     * Double-checked lazy creation: the first caller's Context is kept for the life of the
     * instance, and any Context passed afterwards is ignored.
     */
    public static GPSUtils getInstance(Context mContext) {
        if (instance == null) {
            synchronized (GPSUtils.class) {
                if (instance == null) {
                    instance = new GPSUtils(mContext);
                }
            }
        }
        return instance;
    }

    public GPSUtils(Context mContext) {
        this.mContext = mContext;
        getLocation();
    }

    public final void getLocation() {//使用LocationManager获取当前的位置信息
        //1.获取位置管理器
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        //2.获取位置提供器，GPS或是NetWork
        List<String> providers = locationManager.getProviders(true);

        // The network provider wins over GPS when both are enabled; with neither, no provider is
        // stored, no listener is registered and location stays null.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            Log.d("data","网络定位");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            Log.d("data","GPS定位");
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Log.d("data","没有可用的位置提供器");
            return;
        }
        // From Android M on, location calls need a runtime grant; if neither fine nor coarse
        // location is granted, the method returns before reading or subscribing, so location stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //3.获取上次的位置，一般第一次运行，此值为null
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            setLocation(location);
        } else {
            Log.d("data","location=null");
        }

        //监视地理位置变化，第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
        locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
    }

    public final void setLocation(Location location) {
        this.location = location;
        String address = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
    }

    /**
     * Returns the last stored fix, or null if none was found at start and no update has arrived.
     */
    public Location showLocation() {
        return location;
    }

    public LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            location.getAccuracy();
            setLocation(location);
        }

    };

}
