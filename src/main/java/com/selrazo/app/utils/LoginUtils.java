/*
 * Copies saved login and user fields from the TencentMmkvUtil store into GlobalVar, then sets the
 * Authorization prefix from the restored login flag. Some keys differ from the field names, for
 * example user_head_url and mec_id, so renaming either side breaks the restore. GlobalVar fields
 * that are not read here, such as login_state or org_name, keep whatever values they already hold.
 */
package com.selrazo.app.utils;

/**
 * 登录信息
 */
public class LoginUtils {

    /**
     * 从 MMKV 恢复保存的登录信息到 GlobalVar（和启动页一样），用于从外部链接直接打开、
     * 没有经过启动页的情况。
     */
    public static void initLoginData() {
        // A fresh TencentMmkvUtil instance is made on each call.
        TencentMmkvUtil mmkv = TencentMmkvUtil.newInstance();
        GlobalVar.login_token = mmkv.getString("login_token");
        GlobalVar.refresh_token = mmkv.getString("refresh_token");
        GlobalVar.user_head = mmkv.getString("user_head_url");
        GlobalVar.user_im_id = mmkv.getString("user_im_id");
        GlobalVar.imUserSig = mmkv.getString("im_user_sig");
        GlobalVar.user_name = mmkv.getString("user_name");
        GlobalVar.login_name = mmkv.getString("login_name");
        GlobalVar.login_pwd = mmkv.getString("login_pwd");
        GlobalVar.org_id = mmkv.getString("mec_id");
        GlobalVar.org_type = mmkv.getString("org_type");
        GlobalVar.isVip = mmkv.getBoolean("is_vip");
        GlobalVar.isLogin = mmkv.getBoolean("is_login");
        GlobalVar.isBanned = mmkv.getBoolean("is_banned");
        GlobalVar.isWxBind = mmkv.getBoolean("is_wx_bind");
        GlobalVar.isReceive = mmkv.getBoolean("is_receive");
        GlobalVar.isNewer = mmkv.getBoolean("is_newer");
        // Authorization 头前缀：已登录为 "Bearer "，未登录为空串
        if (GlobalVar.isLogin) {
            GlobalVar.bearer = "Bearer ";
        } else {
            GlobalVar.bearer = "";
        }
    }
}
