/*
 * Exercises the IM chat flow and the message centre under Robolectric. The shop's customer button
 * leads to TUIC2CChatActivity, and a message sent there shows up as a conversation in
 * NoticeActivity. The notice title, time and unread count come from the served message answers.
 * Other tests cover the login gates before a chat, the MainActivity message tab, an unread count
 * above 99 with an empty notice list, and TxImNoticeIntentActivity turning a push payload into a
 * chat or finishing when its IM login fails. setUp gives each test a logged-in app user, an IM
 * logout and cleared requests, and tearDown restores the data directory.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.MessageFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StandInServer;

/**
 * "在线咨询" on a shop home opens the IM chat with the shop; the message centre (NoticeActivity, and
 * the old menu's 消息 tab) shows the latest service notice, the unread count and the chat's conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Holds the data directory that was in use before the test, so tearDown can restore it after a
     * test points StandInServer at the temporary folder.
     */
    public File savedDataDir;
    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        // These static fields outlive a single test, so they are reset here to stop one test's
        // dialog or auth state from reaching the next.
        Utils.mLoadingDialog = null;
        ShopOrgHomeActivity.mIsAuth = -1;
        // Logging out of IM before each test means a test reaches V2TIM_STATUS_LOGINED only
        // through the app's own login path.
        V2TIMManager.getInstance().logout(null);
        StandInServer.clear();
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    /** The chat page's input box and send button (the IM replacement builds them in code). */
    static <T extends View> T child(View v, Class<T> type) {
        // Depth-first search that returns the first view, in child order, that is an instance of
        // type, including the root itself; it returns null when nothing matches. Button extends
        // TextView, so asking for TextView can return a button, and the order of children decides
        // which view is found.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = child(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chatWithShopThenReadMessageCentre() {
        ShopOrgHomeActivity shop = ShopOrgHomeActivityTest.open("201");
        // the IM login the app's login runs: user id, signature, then IM login
        shop.getImUserId();
        Backend.settle();
        // The customer button opens a chat only after this IM login; chatNeedsAppAndImLogin shows
        // the offline dialog it gets otherwise.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());

        shop.tvCustomer.performClick();
        Backend.settle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20101", chat.getStringExtra("chatId"));

        TUIC2CChatActivity page = Robolectric.buildActivity(TUIC2CChatActivity.class, chat).setup().get();
        View root = page.findViewById(android.R.id.content);
        // The first EditText and the first Button under the content view are the chat page's
        // message box and send button.
        child(root, EditText.class).setText("请问水质检测多久出报告？");
        child(root, android.widget.Button.class).performClick();
        Backend.settle();
        // The message list renders each message as the sender's IM id, a colon, then the text. The
        // sender is the id logged in above.
        assertTrue(texts(root).contains("user_13800138000: 请问水质检测多久出报告？"));

        NoticeActivity centre = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Backend.settle();
        assertEquals("机构入驻审核通过", centre.tvNoticeTitle.getText().toString());
        assertEquals("2026-12-16 10:20:00", centre.tvNoticeTime.getText().toString());
        // The served unread count of 3 is shown as it is; messageTabAndNoticeCounts shows 120
        // turning into 99+.
        assertEquals("3", centre.tvNoticeCount.getText().toString());
        // A conversation row shows the peer id, two spaces, then the last message.
        assertTrue(texts(centre.mConversationLayout).contains("20101  请问水质检测多久出报告？"));

        // a conversation opens its chat again; the service notices open their list
        child(centre.mConversationLayout, TextView.class).performClick();
        assertEquals("20101", shadowOf(app).getNextStartedActivity().getStringExtra("chatId"));
        centre.findViewById(R.id.rlSerNotice).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatNeedsAppAndImLogin() {
        // Logged out of the app, the customer button goes to LoginActivity, with login_from
        // recording the shop home as the origin.
        GlobalVar.isLogin = false;
        ShopOrgHomeActivity shop = ShopOrgHomeActivityTest.open("201");
        shop.tvCustomer.performClick();
        Backend.settle();
        Intent login = shadowOf(shop).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("shopOrgHome", login.getStringExtra("login_from"));

        // logged in to the app but not to IM: the offline dialog, no chat
        GlobalVar.isLogin = true;
        shop.tvCustomer.performClick();
        Backend.settle();
        // The latest dialog is the offline tip, titled with im_logout_tip. No chat activity is
        // queued behind it.
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals(shop.getString(R.string.im_logout_tip), ((TextView) offline.findViewById(R.id.tv_title_tip)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messageTabAndNoticeCounts() throws Exception {
        // Both MMKV flags are written before MainActivity is built, so its start-up reads them.
        TencentMmkvUtil.newInstance().setBoolean("isVersionNew", false);
        TencentMmkvUtil.newInstance().setBoolean("isFirst_open_app", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        main.findViewById(R.id.navigation_consumables).performClick();
        Backend.settle();
        // navigation_consumables switches the nav host to mMsgFragment; assertSame checks it is
        // that exact instance.
        assertSame(main.mMsgFragment, main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        MessageFragment tab = main.mMsgFragment;
        assertEquals("机构入驻审核通过", tab.tvNoticeTitle.getText().toString());
        assertEquals("3", tab.tvNoticeCount.getText().toString());

        // more than 99 unread shows 99+; no notice at all shows the empty tip
        Backend.write(data.getRoot(), "www.service.example/api/user/message/unread.json", "{\"code\":200,\"data\":120}");
        Backend.write(data.getRoot(), "www.service.example/api/user/message/list.json", "{\"code\":200,\"total\":0,\"data\":[]}");
        // After this, the new directory serves only the two answers written above, so the centre
        // sees 120 unread and an empty list; tearDown restores the old directory.
        StandInServer.dataDir = data.getRoot();
        NoticeActivity centre = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Backend.settle();
        assertEquals("99+", centre.tvNoticeCount.getText().toString());
        assertEquals(View.VISIBLE, centre.tvNoticeNoMsg.getVisibility());
        // With no notice, the title view is GONE and the no-message tip is VISIBLE in its place.
        assertEquals(View.GONE, centre.tvNoticeTitle.getVisibility());
    }

    @Test
    public void imPushOpensItsChat() {
        // A saved IM id and signature let the push screen log in to IM itself before it opens the
        // chat.
        TencentMmkvUtil.newInstance().setString("user_im_id", "user_13800138000");
        TencentMmkvUtil.newInstance().setString("im_user_sig", "sig");
        Intent push = new Intent(app, TxImNoticeIntentActivity.class)
                .putExtra("ext", "{\"entity\":{\"chatType\":1,\"action\":1,\"sender\":\"20101\",\"nickname\":\"华测检测认证集团\"}}");
        Robolectric.buildActivity(TxImNoticeIntentActivity.class, push).setup();
        Backend.settle();
        // The push's sender becomes the chat's chatId, and its nickname becomes chatName.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20101", chat.getStringExtra("chatId"));
        assertEquals("华测检测认证集团", chat.getStringExtra("chatName"));

        // a push without its chat (no sender) opens nothing
        push.putExtra("ext", "{\"entity\":{\"chatType\":1,\"action\":1,\"sender\":\"\"}}");
        // The same Intent is reused with only ext replaced, so the empty sender is the one
        // difference from the first push.
        Robolectric.buildActivity(TxImNoticeIntentActivity.class, push).setup();
        Backend.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void imPushWithoutImAccountClosesItsBlankScreen() {
        // An empty IM id makes the push screen's IM login fail.
        TencentMmkvUtil.newInstance().setString("user_im_id", "");
        Intent push = new Intent(app, TxImNoticeIntentActivity.class)
                .putExtra("ext", "{\"entity\":{\"chatType\":1,\"action\":1,\"sender\":\"20101\"}}");
        TxImNoticeIntentActivity a = Robolectric.buildActivity(TxImNoticeIntentActivity.class, push).setup().get();
        Backend.settle();
        // the IM login fails: no chat opens and the screen does not stay blank
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
