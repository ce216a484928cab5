// Stand-in for MediaPicker's ScreenUtils (com.dmcbig.mediapicker.utils): a small working replacement.
package com.dmcbig.mediapicker.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
