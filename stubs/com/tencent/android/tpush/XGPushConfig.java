// Stands in for the TPNS push SDK (com.tencent.android.tpush): a plain stand-in. The push service
// can't be reached here: registration and account binding report failure, no token is given.
// Keeps the settings the app makes (other vendors' channels, the badge number).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static boolean otherPushEnabled;
    private static int badgeNum;

    public static void enableOtherPush(Context context, boolean flag) {
        otherPushEnabled = flag;
    }

    public static void setBadgeNum(Context context, int num) {
        badgeNum = num;
    }

    public static void resetBadgeNum(Context context) {
        badgeNum = 0;
    }

    public static void resetHuaweiBadgeNum(Context context) {
        badgeNum = 0;
    }
}
