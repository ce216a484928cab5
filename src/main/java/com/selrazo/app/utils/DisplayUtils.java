/*
 * Converts density-independent pixels to physical pixels using the screen density.
 */
package com.selrazo.app.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DisplayUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
