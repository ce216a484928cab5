package com.selrazo.app.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 全局共享的 SDK 对象
 */
public class FinalUtils {

    /**
     * 微信API，由第一个创建的页面（或同意协议时的启动页）创建并注册
     */
    public static IWXAPI wx_api;
}
