/*
 * Builds the ShanYan one-click login page configuration from a builder with no settings, so SDK
 * defaults apply.
 */
package com.selrazo.app.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 闪验一键登录授权页的界面配置
 */
public class ConfigUtils {

    /**
     * 竖屏授权页配置（使用 SDK 默认界面）
     */
    public static ShanYanUIConfig getAConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
