/*
 * Holds process-wide login, user, contact, location and version state as public static fields,
 * with no accessors or locking, so any code can read or overwrite them at any time.
 * LoginUtils.initLoginData fills most login and user fields from storage and sets bearer from the
 * restored login flag. OssFileUpUtil builds its Authorization header by joining bearer and
 * login_token, so the two fields have to change together.
 */
package com.selrazo.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局变量：登录信息、用户信息、客服电话、定位等，进程内共享。
 * 启动页从 MMKV 恢复登录信息，登录、刷新token时更新。
 */
public class GlobalVar {

    //登录信息
    public static boolean isLogin = false;
    /**
     * Authorization 头的前缀：已登录为 "Bearer "，未登录为空串
     */
    public static String bearer = "";
    /**
     * Sent directly after bearer in the Authorization header, so when bearer is empty the header
     * carries this value alone.
     */
    public static String login_token = "";
    public static String refresh_token = "";
    public static String login_state = "";
    public static String login_name = "";
    public static String login_pwd = "";
    public static boolean isBanned = false;
    public static boolean isReceive = false;
    public static boolean isNewer = false;
    public static boolean isPay = false;

    //用户信息
    public static String user_id = "";
    public static String user_name = "";
    public static String user_head = "";
    public static String org_id = "";
    public static String org_name = "";
    public static String org_type = "";
    public static boolean isVip = false;
    public static boolean phoneBind = false;
    public static boolean isWxBind = false;
    public static String wxName = "";
    public static String wx_openId = "";

    //IM、推送、直播
    public static String user_im_id = "";
    public static String imUserSig = "";
    public static String tx_push_token = "";
    public static String liveSecret = "";

    //客服电话
    public static String jcbPhoneNum = "";
    public static String orgPhoneNum = "";
    public static String labPhoneNum = "";
    public static String serPhoneNum = "";
    public static String insPhoneNum = "";
    public static String reportPhoneNum = "";
    public static String reportNum = "";
    public static String powerPhoneNum = "";
    public static String newsPhoneNum = "";
    public static String newsEmail = "";
    public static String advPhoneNum = "";
    public static String labAdvisoryNum = "";
    public static String labLabDemandNum = "";

    //定位、收货地址
    public static double lat;
    public static double lng;
    public static String address = "";
    public static String region = "";
    public static String insRecAddress = "";

    //省市区 编码-名称
    public static Map provinceMap = new HashMap();
    public static Map cityMap = new HashMap();
    public static Map areaMap = new HashMap();

    //版本、活动
    public static boolean isVersionNew = false;
    public static boolean isInternetVersionNew = false;
    public static boolean isFirstOpenApp = false;
    public static boolean isShowBf = false;
    public static String activityId = "";
    public static int bidSize;
}
