/*
 * Maps an integer id to one of seven organisation background drawables: round-rectangle ones here,
 * circular ones taken from the tuicore library.
 */
package com.selrazo.app.utils;

import com.selrazo.app.R;

/**
 * 机构头像背景：按 id（机构名的 hashCode）取 7 种颜色之一，同一个 id 总是同一种颜色。
 */
public class ColorUtils {

    /**
     * 圆角矩形背景。颜色序号与 getCircleColorBgId 相同（|id| % 7）。
     */
    public static int getRoundColorBgId(int id) {
        int[] bgIds = {R.drawable.org_round_bg1, R.drawable.org_round_bg2, R.drawable.org_round_bg3,
                R.drawable.org_round_bg4, R.drawable.org_round_bg5, R.drawable.org_round_bg6,
                R.drawable.org_round_bg7};
        // Taking the absolute value after the modulo keeps negative hash codes in range: -9 % 7 is
        // -2, giving index 2.
        return bgIds[Math.abs(id % 7)];
    }

    /**
     * 圆形背景，即 tuicore 的 ColorUtils.getCircleColorBgId
     */
    public static int getCircleColorBgId(int id) {
        return com.tencent.qcloud.tuicore.util.ColorUtils.getCircleColorBgId(id);
    }
}
