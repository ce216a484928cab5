/*
 * Replaces FinalUtils.wx_api with a dynamic proxy that queues every sendReq argument, so the tests
 * read the exact request objects the app builds. One test shares a web page to the chat scene and
 * then to the timeline. The other builds a mini-program card. The original api is put back after
 * each test, because the field is static.
 */
package com.selrazo.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The requests the app hands to WeChat's SDK (Utils.shareToWeChat, WxShareUtils), read off a
 * recording IWXAPI put where the app keeps its own (FinalUtils.wx_api).
 */
@RunWith(RobolectricTestRunner.class)
public class WxShareUtilsTest {

    /**
     * Thread-safe queue, so a request sent from another thread is still seen by the test.
     */
    final LinkedBlockingQueue<BaseReq> sent = new LinkedBlockingQueue<>();
    IWXAPI saved;

    @Before
    public void record() {
        saved = FinalUtils.wx_api;
        // Every IWXAPI call lands here, and only sendReq is recorded.
        FinalUtils.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            // Returns true for boolean methods, 0 for int ones and null otherwise, so the app sees
            // successful calls; a method returning any other primitive type would fail on unboxing
            // the null.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
        });
    }

    @After
    public void restore() {
        FinalUtils.wx_api = saved;
    }

    @Test
    public void webPageToFriendsOrMoments() {
        Bitmap thumb = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Utils.shareToWeChat(1, "https://mobile.app.example/#/share/video?id=12", "实验室安全操作规范", "视频简介", thumb);
        // poll() does not wait, so the web-page request must already be queued when shareToWeChat
        // returns.
        SendMessageToWX.Req friends = (SendMessageToWX.Req) sent.poll();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        assertEquals("https://mobile.app.example/#/share/video?id=12", ((WXWebpageObject) friends.message.mediaObject).webpageUrl);
        assertEquals("实验室安全操作规范", friends.message.title);
        assertEquals("视频简介", friends.message.description);
        assertNotNull(friends.message.thumbData);
        assertTrue(friends.transaction.startsWith("webpage"));

        // Type 1 maps to the chat session and 2 to the timeline, and a null thumbnail is accepted.
        Utils.shareToWeChat(2, "https://mobile.app.example/#/share/video?id=12", "t", "d", null);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.poll()).scene);
    }

    @Test
    public void miniProgramCard() throws Exception {
        WxShareUtils.shareVideoToWxMiniProgram(null, "/pages/video/detail?id=12", "实验室安全操作规范", "视频简介",
                Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888));
        // Waits up to five seconds, because this request may be sent off the calling thread.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.poll(5, TimeUnit.SECONDS);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals("/pages/video/detail?id=12", card.path);
        // The fallback web URL is a fixed prefix followed by the same path.
        assertEquals("https://www.app.example/m1/pages/video/detail?id=12", card.webpageUrl);
        assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, card.miniprogramType);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("miniProgram"));
    }
}
