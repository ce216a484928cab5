// Stands in for TUIKit (TUICore), which cannot be had here: part of a small working replacement
// over the in-process IM service (stubs/com/tencent/imsdk/v2).
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
