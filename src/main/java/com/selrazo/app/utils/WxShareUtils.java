/*
 * Sends mini-program cards to a WeChat chat and launches a WeChat mini-program through the
 * OpenSDK. The two share methods build the same WXMiniProgramObject and message on a new thread.
 * One loads the thumbnail from an image URL and the other takes a ready bitmap. Both send through
 * the shared FinalUtils.wx_api with a transaction tag from buildTransaction. openWxMiniProgram
 * instead creates its own IWXAPI for a launch request.
 */
package com.selrazo.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    /**
     * 分享小程序
     *
     * @param paramActivity 上下文基础类
     * @param url           小程序页面路径
     * @param title         分享标题
     * @param description   分享描述
     * @param imageUrl      分享图片
     */
    public static void shareToWxMiniProgram(Activity paramActivity, final String url, final String title, final String description, final String imageUrl) {
        // The whole request is built on a worker thread because the thumbnail is fetched from
        // imageUrl inside run(). The method returns before the request is sent.
        new Thread(new Runnable() {
            public void run() {
                WXMiniProgramObject localWXMiniProgramObject = new WXMiniProgramObject();
                // webpageUrl gets a fixed site base with the page path appended, while path gets
                // the page path alone. For example, "/pages/x" goes to path unchanged and to
                // webpageUrl as base plus "/pages/x".
                localWXMiniProgramObject.webpageUrl = "https://www.app.example/m1" + url;
                localWXMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                localWXMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
                localWXMiniProgramObject.path = url;
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXMiniProgramObject);
                localWXMediaMessage.title = title;
                localWXMediaMessage.description = description;
                Bitmap bmp = Utils.getBitmapFromURL(imageUrl);
                localWXMediaMessage.thumbData = Utils.bmpToByteArr(bmp);
                SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                localReq.transaction = buildTransaction("miniProgram");
                localReq.message = localWXMediaMessage;
                // WXSceneSession sends the card to a chat conversation, not to the timeline.
                localReq.scene = SendMessageToWX.Req.WXSceneSession;
                // Sends through the shared FinalUtils.wx_api, not an instance created here as
                // openWxMiniProgram does.
                FinalUtils.wx_api.sendReq(localReq);
            }
        }).start();
    }

    /**
     * 分享小程序
     *
     * @param paramActivity 上下文基础类
     * @param url           小程序页面路径
     * @param title         分享标题
     * @param description   分享描述
     * @param bitmap        分享图片
     */
    public static void shareVideoToWxMiniProgram(Activity paramActivity, final String url, final String title, final String description, final Bitmap bitmap) {
        // The try covers only creating and starting the thread. Exceptions thrown inside run()
        // escape on the worker thread.
        try {
            new Thread(new Runnable() {
                public void run() {
                    WXMiniProgramObject localWXMiniProgramObject = new WXMiniProgramObject();
                    localWXMiniProgramObject.webpageUrl = "https://www.app.example/m1" + url;
                    localWXMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    localWXMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
                    localWXMiniProgramObject.path = url;
                    WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXMiniProgramObject);
                    localWXMediaMessage.title = title;
                    localWXMediaMessage.description = description;
                    // The caller's bitmap is converted directly, so no image is fetched here,
                    // unlike shareToWxMiniProgram.
                    localWXMediaMessage.thumbData = Utils.bmpToByteArr(bitmap);
                    SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                    localReq.transaction = buildTransaction("miniProgram");
                    localReq.message = localWXMediaMessage;
                    localReq.scene = SendMessageToWX.Req.WXSceneSession;
                    FinalUtils.wx_api.sendReq(localReq);
                }
            }).start();
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Appends the current time in milliseconds to the prefix. For example, "miniProgram" at 1234
     * ms gives "miniProgram1234", and a null prefix gives "1234". Two calls with the same prefix
     * in the same millisecond return the same tag.
     */
    public static String buildTransaction(String paramString) {
        if (paramString == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return paramString + System.currentTimeMillis();
    }

    /**
     * 打开小程序
     *
     * @param paramActivity 上下文基础类
     * @param url           小程序页面路径
     */
    public static void openWxMiniProgram(Activity paramActivity, String url) {
        // A new IWXAPI is created for every call with a fixed app ID and is not registered here
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(paramActivity, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = url;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
