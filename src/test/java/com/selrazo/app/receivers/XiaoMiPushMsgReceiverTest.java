/*
 * Checks that a tapped push notification, a jcb link or a WeChat message starts the right activity
 * with the right extras. tap fills a MiPushMessage title by reflection, hands it to
 * XiaoMiPushMsgReceiver with the application as context, and returns the next activity start. Link
 * tests first resolve the intent through the package manager, then build the matching activity
 * with that intent. WeChat tests pass WXEntryActivity.onReq a message whose messageExt JSON has
 * one key naming the target page. setUp logs out both in GlobalVar and in the stored is_login
 * flag.
 */
package com.selrazo.app.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selrazo.app.Backend;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.InquiryHallActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.NoticeIntentActivity;
import com.selrazo.app.ui.OrderDetailActivity;
import com.selrazo.app.ui.ShopHomeAppointActivity;
import com.selrazo.app.ui.LoginActivityTest;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.ui.UniProLoadActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import server.StandInServer;

/**
 * A tapped push notification or an outside link lands on its screen. The Xiaomi receiver is
 * called as the push SDK calls it, with a message whose title is the route.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaoMiPushMsgReceiverTest {

    /**
     * Holds the live-view answer used by weChatMessageForALiveNotYetStartedOpensItsAppointment.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        StandInServer.clear();
        GlobalVar.isLogin = false;
        // Login is cleared in both places, the global flag and the stored one.
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
    }

    /** The push SDK fills the message; its stand-in bean has no setter. */
    Intent tap(String title) throws Exception {
        MiPushMessage message = new MiPushMessage();
        // The private title field is set directly, since the message class offers no setter for
        // it.
        Field f = MiPushMessage.class.getDeclaredField("title");
        f.setAccessible(true);
        f.set(message, title);
        // The receiver gets the application, not an activity, as its context, which is why started
        // intents need FLAG_ACTIVITY_NEW_TASK.
        new XiaoMiPushMsgReceiver().onNotificationMessageClicked(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void orderNotificationOpensTheOrder() throws Exception {
        Intent i = tap("serviceOrder?id=42");
        assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("42", i.getStringExtra("order_id"));
        // getIntExtra falls back to 0, so reading 1 shows that the order type was set.
        assertEquals(1, i.getIntExtra("order_type", 0));
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void otherRoutes() throws Exception {
        assertEquals(MainActivity.class.getName(), tap("home").getComponent().getClassName());

        // A title beginning with a slash is treated as an H5 path and appended after the "#" of
        // the mobile site address.
        Intent h5 = tap("/need/detail?id=5");
        assertEquals(LoadUrlActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://mobile.app.example/#/need/detail?id=5", h5.getStringExtra("intent_url"));

        Intent reply = tap("delivery/bussiness/center");
        assertEquals(InquiryHallActivity.class.getName(), reply.getComponent().getClassName());
        // For this route the whole title is passed on unchanged as intent_title.
        assertEquals("delivery/bussiness/center", reply.getStringExtra("intent_title"));

        Intent live = tap("liveNotice?liveNoticeId=7");
        assertEquals(ShopHomeAppointActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("7", live.getStringExtra("live_notice_id"));

        // no title, or one no route knows: nothing opens
        assertNull(tap(""));
        assertNull(tap("unknownRoute"));
    }

    @Test
    public void outsideLinks() {
        // a crowdfunding notice: its status decides the screen ("3": the details)
        Intent notice = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://noticeintent/NoticeIntentActivity?ID=88&dataType=1"));
        // Resolving through the package manager confirms that the manifest's filter sends the jcb
        // link to NoticeIntentActivity.
        assertEquals(NoticeIntentActivity.class.getName(), app.getPackageManager().queryIntentActivities(notice, 0).get(0).activityInfo.name);
        NoticeIntentActivity n = Robolectric.buildActivity(NoticeIntentActivity.class, notice).setup().get();
        Backend.settle();
        // The ID parameter of the link becomes testId in the status request.
        assertEquals("88", Backend.requests("/api/alltest/pub/test/status").get(0).query.get("testId"));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(CrowdfundingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("88", details.getExtras().getString("testId"));
        // The details screen is told it was opened from a push, and the notice screen finishes
        // itself after handing over.
        assertTrue(details.getExtras().getBoolean("isFromPush"));
        assertTrue(n.isFinishing());

        // a bid in the mini-program: the id is handed on and the screen closes
        Intent bid = new Intent(Intent.ACTION_VIEW, Uri.parse("jcb://uniproload/UniProLoadActivity?bidId=42"));
        assertEquals(UniProLoadActivity.class.getName(), app.getPackageManager().queryIntentActivities(bid, 0).get(0).activityInfo.name);
        UniProLoadActivity u = Robolectric.buildActivity(UniProLoadActivity.class, bid).setup().get();
        // The bidId from the link is stored in the static UniProManager.mItemBidId before the
        // screen finishes.
        assertEquals("42", UniProManager.mItemBidId);
        assertTrue(u.isFinishing());
    }

    @Test
    public void weChatMiniProgramOpensTheApp() {
        // the mini-program's "open app" button: WeChat hands the app a message whose ext info names the page
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject());
        req.message.messageExt = "{\"serDetail\":{\"serId\":\"55\"}}";
        WXEntryActivity logged = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Login is set after the activity is built but before onReq, so it is the state at onReq
        // that decides the route.
        LoginActivityTest.loggedIn();
        logged.onReq(req);
        Intent ser = shadowOf(app).getNextStartedActivity();
        assertEquals(SerDetailActivity.class.getName(), ser.getComponent().getClassName());
        assertEquals("55", ser.getStringExtra("ser_id"));
        assertTrue(logged.isFinishing());

        // logged out, the login comes first
        GlobalVar.isLogin = false;
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onReq(req);
        Backend.settle();
        // Logged out, the same request starts an activity whose login_from extra is "wx" instead
        // of the service detail.
        assertEquals("wx", shadowOf(app).getNextStartedActivity().getStringExtra("login_from"));
    }

    @Test
    public void weChatMessageForAPageWhoseLinkMentionsLive() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject());
        // Routing follows the key of the JSON, not the address, so a url entry opens
        // LoadUrlActivity even though its link mentions live.
        req.message.messageExt = "{\"url\":{\"title\":\"直播回放\",\"url\":\"https://www.service.example/h5/live/replay\"}}";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        LoginActivityTest.loggedIn();
        entry.onReq(req);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.service.example/h5/live/replay", page.getStringExtra("intent_url"));
    }

    @Test
    public void weChatMessageForALiveClosesTheEntryScreen() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject());
        req.message.messageExt = "{\"live\":{\"liveNoticeId\":\"31\"}}";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        LoginActivityTest.loggedIn();
        entry.onReq(req);
        Backend.settle();
        // A live message posts liveNoticeId as a form field to the live-view endpoint before the
        // entry screen finishes.
        assertEquals("31", Backend.requests("/api/live/pub/user/view").get(0).fields.get("liveNoticeId"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatMessageForALiveNotYetStartedOpensItsAppointment() throws Exception {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject());
        req.message.messageExt = "{\"live\":{\"liveNoticeId\":\"31\"}}";
        // dataDir is switched before the try, and finally puts the shared folder back even when an
        // assertion fails.
        File saved = StandInServer.dataDir;
        StandInServer.dataDir = data.getRoot();
        try {
            // status 0: the live has not started yet
            Backend.write(data.getRoot(), "www.app-server.example/api/live/pub/user/view.json", "{\"code\":200,\"data\":{\"orgId\":202,\"status\":0}}");
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            LoginActivityTest.loggedIn();
            entry.onReq(req);
            Backend.settle();
            Intent appoint = shadowOf(app).getNextStartedActivity();
            assertEquals(ShopHomeAppointActivity.class.getName(), appoint.getComponent().getClassName());
            assertEquals("31", appoint.getStringExtra("live_notice_id"));
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
