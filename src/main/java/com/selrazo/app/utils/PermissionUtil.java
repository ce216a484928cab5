/*
 * Opens the system app-details screen for this package: the package: URI selects the app, and
 * NEW_TASK lets any Context, not only an Activity, start it.
 */
package com.selrazo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝后跳转到本应用的系统设置页，由用户手动开启
 */
public class PermissionUtil {

    public static void gotoPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
