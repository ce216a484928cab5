/*
 * Converts millisecond times into zero-padded hours:minutes:seconds strings, either a single total
 * or a progress/total pair, with both formatters splitting their inputs through
 * getMinuteAndSecond.
 */
package com.selrazo.app.video;

import android.annotation.SuppressLint;

public class HeartVideoUtil {
    @SuppressLint("DefaultLocale")
    public static String getTimeProgressFormat(int progress, int max) {
        int[] maxArr = getMinuteAndSecond(max);
        int[] progressArr = getMinuteAndSecond(progress);
        return String.format("%02d:%02d:%02d/%02d:%02d:%02d", progressArr[0], progressArr[1], progressArr[2], maxArr[0], maxArr[1], maxArr[2]);
    }

    //format 00:00:00
    @SuppressLint("DefaultLocale")
    public static String getTotalTimeFormat(int duration) {
        int[] time = getMinuteAndSecond(duration);
        return String.format("%02d:%02d:%02d", time[0], time[1], time[2]);
    }

    public static int[] getMinuteAndSecond(int aTime) {
        int[] time = new int[3];
        // The input is milliseconds and integer division drops the remainder, so 3725999 becomes
        // 3725 seconds, giving 1, 2 and 5, printed as 01:02:05.
        aTime /= 1000;
        time[0] = aTime / 3600;
        time[1] = aTime / 60 % 60;
        time[2] = aTime % 60;
        return time;
    }
}
