/*
 * Debounces clicks app-wide through one static timestamp: a click anywhere within 500 ms of the
 * last accepted one is dropped.
 */
package com.selrazo.app.utils;

/**
 * 防止重复点击
 */
public class NoFastClickUtils {

    public static long lastClickTime = 0;

    /**
     * 距上一次被接受的点击不到 500ms 时返回 true（这次点击忽略）
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
