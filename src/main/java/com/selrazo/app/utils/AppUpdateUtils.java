package com.selrazo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 跳转到应用市场的本应用详情页更新
 */
public class AppUpdateUtils {

    /**
     * @param appPkg    本应用包名
     * @param marketPkg 应用市场包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty package name cannot form a detail URI, so nothing is launched.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the launch work from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
