/*
 * Opens a uni mini-program through DCUniMPSDK and handles the events it sends back to the host
 * app. getInstance binds the shared singleton to BaseActivity.instance, creates a OneKeyLoginUtil
 * and registers the event callback. openUniPro relies on the mActivity that getInstance sets.
 * openUniPro parses the JSON launch string, keeps the item id, token and login flag in static
 * fields, and passes them to the mini-program as extra data. Events from the mini-program trigger
 * login, share and navigation screens, or a package update. updateWgt downloads a wgt package,
 * closes the running mini-program, releases the package to its run path and reopens it with the
 * fields that openUniPro saved.
 */
package com.selrazo.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.selrazo.app.R;
import com.selrazo.app.ui.BangCoinActivity;
import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.MiniProShareActivity;
import com.selrazo.app.ui.NoticeActivity;
import com.selrazo.app.ui.VipRenewActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class UniProManager {

    /**
     * Created eagerly. Every field except the cache map is static, so all callers share one
     * activity, one mini-program handle, one token and one login flag.
     */
    @SuppressLint("StaticFieldLeak")
    public static final UniProManager mUniProManager = new UniProManager();
    @SuppressLint("StaticFieldLeak")
    public static OneKeyLoginUtil oneKeyLoginUtil;
    /**
     * Keyed by the app ID the opened instance reports. Reopening the same app replaces the earlier
     * entry. In this class only openUniPro writes it.
     */
    public HashMap<String, IUniMP> mUniMPCaches;
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;
    /**
     * The most recently opened mini-program. The home and profile menu events close it, and so
     * does a successful download in updateWgt.
     */
    public static IUniMP mUniMP;
    public static String mItemBidId;
    /**
     * token and isLogin change only when a launch JSON contains those keys, so a later launch
     * without them reuses the values from an earlier one.
     */
    public static String token = "";
    public static boolean isLogin = false;
    public static String mAppId;

    /**
     * Each call rebinds mActivity to BaseActivity.instance, builds a new OneKeyLoginUtil and
     * registers the event callback with the SDK again, then returns the same singleton.
     */
    public static UniProManager getInstance(){
        mActivity = BaseActivity.instance;
        oneKeyLoginUtil = new OneKeyLoginUtil(mActivity);
        uniMPEventCallBack();
        return mUniProManager;
    }

    /**
     * Public, so other instances can exist. Each has its own empty cache but shares all static
     * fields with the singleton.
     */
    public UniProManager() {
        mUniMPCaches = new HashMap<>();
    }

    /**
     * 打开小程序
     * @param appId  应用ID,  dcloud 为 uni-xxxx
     * @param bidId 启动参数（JSON）
     */
    public void openUniPro(String appId, String bidId) {
        // Any failure, including bidId that is not valid JSON, is printed and swallowed, so the
        // caller gets no sign that the launch failed.
        try {
            mAppId = appId;
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            String appVersionInfo = "\n当前版本:" + DCUniMPSDK.getInstance().getAppVersionInfo(appId);

            JSONObject json = new JSONObject(bidId);
            String model = json.optString("model");
            // Only the "bidDetail" model reads id, token and isLogin. For example,
            // {"model":"bidDetail","id":"42","token":"t"} sets mItemBidId to "42" and token to
            // "t", and passes id "42". optString returns "" for a missing model, so equals never
            // sees null.
            if (model.equals("bidDetail")) {
                String id = json.optString("id");
                if(json.has("token")){
                    token = json.optString("token");
                }
                if(json.has("isLogin")){
                    isLogin = json.optBoolean("isLogin");
                }
                mItemBidId = id;
                configuration.extraData.put("id", id);
            }

            // A token is passed only when the global flag or the launch flag says the user is
            // logged in. A non-empty launch token takes precedence; otherwise
            // GlobalVar.login_token is used.
            if (GlobalVar.isLogin || isLogin) {
                if(Utils.isNotEmptyStr(token)){
                    configuration.extraData.put("token", token);
                }else{
                    configuration.extraData.put("token", GlobalVar.login_token);
                }
            }
            configuration.extraData.put("darkmode","light");

            mUniMP = DCUniMPSDK.getInstance().openUniMP(mActivity, appId, configuration);
            mUniMPCaches.put(mUniMP.getAppid(), mUniMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwritten with the JS callback of every incoming event, whatever its type. Nothing in this
     * class clears it.
     */
    public static DCUniMPJSCallback dcUniMPJSCallback;
    public static void uniMPEventCallBack() {
        try {
            // 标准自定义事件回调通道
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
                @Override
                public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
                    dcUniMPJSCallback = callback;

                    // Event names other than login, menu and update are ignored.
                    switch (event){
                        case "login": {
                            oneKeyLoginUtil.oneKeyLogin("bid");
                            break;
                        }case "menu": {
//                            小程序点击的头部（分享、首页、公告等...）
                            try {
                                if(data != null){
                                    JSONObject jsonData = new JSONObject(data.toString());
                                    // optInt accepts either a number or a numeric string, so 3 or
                                    // "3" both become "3". A missing or non-numeric value becomes
                                    // "0", which matches no case.
                                    String value = jsonData.optInt("value")+"";
                                    switch (value){
                                        case "1": {
                                            // getJSONObject throws if shareInfo is absent. The
                                            // empty catch below then swallows it, and no share
                                            // screen opens.
                                            JSONObject shareInfo = jsonData.getJSONObject("shareInfo");
                                            String pic = shareInfo.optString("img");
                                            // The share info's url is appended after the '#' of a
                                            // fixed mobile site base. For example, "/item/7"
                                            // becomes that base followed by "#/item/7".
                                            String url = "https://mobile.app.example/#"+shareInfo.optString("url");
                                            String title = shareInfo.optString("name");
                                            String desc = shareInfo.optString("desc");
                                            Intent intent = new Intent(mActivity,MiniProShareActivity.class);
                                            intent.putExtra("share_title",title);
                                            intent.putExtra("share_desc",desc);
                                            intent.putExtra("share_pic",pic);
                                            intent.putExtra("share_url",url);
                                            // Launched through the SDK on the mini-program's task
                                            // rather than from mActivity, unlike the other menu
                                            // targets.
                                            DCUniMPSDK.getInstance().startActivityForUniMPTask(appid, intent);
                                            break;
                                        }case "2": {
                                            //公告
                                            mActivity.startActivity(new Intent(mActivity,NoticeActivity.class));
                                            break;
                                        }case "3": {
                                            //首页
                                            Intent intent = new Intent(mActivity,MainActivity.class);
                                            // NEW_TASK together with CLEAR_TASK removes the
                                            // existing task before MainActivity starts; the
                                            // mini-program is closed afterwards.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            mActivity.startActivity(intent);
                                            if(mUniMP != null) mUniMP.closeUniMP();
                                            break;
                                        }case "4": {
                                            //个人中心
                                            Intent intent = new Intent(mActivity,MainActivity.class);
                                            // home_tag 4 tells MainActivity which tab to show,
                                            // using the same task-clearing flags as the home case.
                                            intent.putExtra("home_tag",4);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            mActivity.startActivity(intent);
                                            if(mUniMP != null) mUniMP.closeUniMP();
                                            break;
                                        }case "5": {
                                            //意见反馈
                                            toActivity(mActivity.getString(R.string.setting_feedback),"https://mobile.app.example/#/question/submit");
                                            break;
                                        }case "6": {
                                            //续费会员
                                            toActivity(VipRenewActivity.class);
                                            break;
                                        }case "7": {
                                            //充值邦币
                                            toActivity(BangCoinActivity.class);
                                            break;
                                        }
                                    }
                                }
                            }catch (Exception e){
                            }
                            break;
                        }case "update": {
//                            小程序主动监听更新包
                            try {
                                if(data != null){
                                    JSONObject jsonData = new JSONObject(data.toString());
                                    String url = jsonData.optString("wgtUrl");
                                    // ".wgt" is always appended. For example, wgtName "v2" gives
                                    // "v2.wgt", and a missing name gives just ".wgt".
                                    String name = jsonData.optString("wgtName")+".wgt";
                                    updateWgt(url,name);
                                }
                            }catch (Exception e){
                            }
                            break;
                        }

                    }


                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 更新小程序
     * @param wgtUrl
     * @param wgtName
     */
    public static void updateWgt(String wgtUrl, String wgtName){
        // The package is downloaded straight into the SDK's app base path for mActivity.
        String appBasePath = DCUniMPSDK.getInstance().getAppBasePath(mActivity);
        // Bound to the looper of the thread that calls updateWgt. The release step is posted to it
        // so it runs there, not inside the download callback.
        final Handler uiHandler = new Handler();
        //下载wgt文件到小程序目录
        DownloadUtil.get().download(wgtUrl,
                appBasePath,wgtName,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        //先关闭uniMPActivity（小程序）
                        mUniMP.closeUniMP();
                        final UniMPReleaseConfiguration uniMPReleaseConfiguration = new UniMPReleaseConfiguration();
                        // The release configuration carries the downloaded file's path and a fixed
                        // password.
                        uniMPReleaseConfiguration.wgtPath = file.getPath();
                        uniMPReleaseConfiguration.password = "YOUR_WGT_PASSWORD";
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DCUniMPSDK.getInstance().releaseWgtToRunPath(
                                        mAppId,
                                        uniMPReleaseConfiguration,
                                        new IUniMPReleaseCallBack() {
                                            @Override
                                            public void onCallBack(int code, Object o) {
                                                // Code 1 counts as success. The reopen uses the
                                                // mItemBidId, token and isLogin that openUniPro
                                                // saved. Unlike openUniPro, it always passes id and
                                                // does not add the new instance to mUniMPCaches.
                                                if (code == 1) {
                                                    //升级成功，重新打开小程序
                                                    try {
                                                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                                        configuration.extraData.put("id", mItemBidId);
                                                        if (GlobalVar.isLogin || isLogin) {
                                                            if(Utils.isNotEmptyStr(token)){
                                                                configuration.extraData.put("token", token);
                                                            }else{
                                                                configuration.extraData.put("token", GlobalVar.login_token);
                                                            }
                                                        }
                                                        configuration.extraData.put("darkmode","light");
                                                        mUniMP = DCUniMPSDK.getInstance().openUniMP(mActivity, mAppId, configuration);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    //升级失败
                                                }
                                            }
                                        });
                            }
                        });
                    }
                    @Override
                    public void onDownloading(int progress) {
                        //下载过程中回调下载进度
                    }
                    @Override
                    public void onDownloadFailed(Exception e) {
                        //下载失败回调
                    }
                });
    }

    /**
     * Opens LoadUrlActivity from mActivity, passing the title and address as the intent_title and
     * intent_url extras.
     */
    public static void toActivity(String title, String url){
        Intent webViewIntent = new Intent(mActivity, LoadUrlActivity.class);
        webViewIntent.putExtra("intent_title",title);
        webViewIntent.putExtra("intent_url",url);
        mActivity.startActivity(webViewIntent);
    }
    /**
     * Starts the given activity class from mActivity with no extras.
     */
    public static void toActivity(Class c){
        Intent intent = new Intent(mActivity,c);
        mActivity.startActivity(intent);
    }
}
