/*
 * Checks whether a package is installed, and launches a route-planning deep link in a map app.
 * openGaoDeNavi builds an amapuri route URI from start and end coordinates and URI-encoded names,
 * with null names sent as empty strings. It pins the intent to one package so no chooser appears,
 * and it adds NEW_TASK so a non-activity Context can start it.
 */
package com.selrazo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起地图 App 导航
 */
public class MapUtils {

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the not-installed answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划：从起点（当前位置）到终点，驾车
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        String uriString = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName == null ? "" : sName)
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName == null ? "" : dName)
                + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the pinned package is not installed, startActivity throws ActivityNotFoundException;
        // isAvilible with the same package name can tell this beforehand.
        context.startActivity(intent);
    }
}
