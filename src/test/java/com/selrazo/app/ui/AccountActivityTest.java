/*
 * Drives the account screens under Robolectric against StandInServer and checks three things: what
 * each screen shows, which screen a tap starts, and which request fields reach the server. Each
 * test is built up so that one screen's tap is read back through next(), and the next screen is
 * built from that Intent. Backend.settle() follows each action that sends a request, so the answer
 * is applied before any assertion reads the result. setUp runs before every test, so each one
 * reads index 0 of Backend.requests as its own first call.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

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
 * The account screen (avatar, login name, phone, WeChat, address) from settings; deactivation.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Gives each test a fresh empty folder. loginNameSaveAnsweredWithAnErrorStatus points
     * StandInServer.dataDir at it, so the server has no answer data for the save.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Starts Backend, applies the shared logged-in state from LoginActivityTest, then clears
     * StandInServer, once per test.
     */
    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    /**
     * Casts the view to TextView, so the id must name a TextView in a's layout. An id missing from
     * the layout gives a NullPointerException rather than an empty string. BangCoinActivityTest
     * reuses this helper.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void accountAndLoginName() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.re_account).performClick();
        // Only the started Intent's target class is checked here; the account screen itself is
        // built separately below.
        assertEquals(AccountActivity.class.getName(), next().getComponent().getClassName());

        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Settles so the account answer fills the name, phone and address fields before they are
        // read.
        Backend.settle();
        assertEquals("检测小王", text(a, R.id.tv_login_name));
        assertEquals("13800138000", text(a, R.id.tv_phone_number));
        assertEquals("王明", text(a, R.id.tv_ads_name));
        assertEquals("广东省深圳市南山区科技园南区深南大道10000号", text(a, R.id.tv_ads_detail));

        a.findViewById(R.id.rl_receiving_address).performClick();
        assertEquals(ReceiveAddressActivity.class.getName(), next().getComponent().getClassName());

        a.findViewById(R.id.rl_login_name).performClick();
        // The login-name row hands the current name over as the login_name extra, and the edit
        // screen is built from that Intent.
        Intent open = next();
        assertEquals("检测小王", open.getStringExtra("login_name"));
        UpLoginNameActivity up = Robolectric.buildActivity(UpLoginNameActivity.class, open).setup().get();
        up.etLoginName.setText("");
        up.tvSave.performClick();
        // An empty name is refused with a toast before anything is sent.
        assertEquals("请输入登录名", toast());
        // Lets the main looper turn, so the second tap on tvSave is taken as a new click.
        Backend.settle();
        up.etLoginName.setText("检测老王");
        up.tvSave.performClick();
        Backend.settle();
        // Index 0 is already the second save, which shows the empty-name tap sent no update
        // request.
        assertEquals("检测老王", Backend.requests("/api/user/member/auth/member/update").get(0).fields.get("loginName"));
        assertEquals("检测老王", GlobalVar.login_name);
        // A successful save stores the new name globally and finishes the edit screen.
        assertTrue(up.isFinishing());
    }

    @Test
    public void loginNameSaveAnsweredWithAnErrorStatus() {
        // Keeps the real data folder so the finally block can restore it, even when an assertion
        // fails.
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // Built without a login_name extra, since only the save's failure path is under test.
            UpLoginNameActivity up = Robolectric.buildActivity(UpLoginNameActivity.class).setup().get();
            up.etLoginName.setText("检测老王");
            up.tvSave.performClick();
            Backend.settle();
            assertEquals("加载异常，请稍后重试", toast());
            // The loading dialog is dismissed on the error path as well.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The global name keeps its earlier value when the save fails.
            assertEquals("检测小王", GlobalVar.login_name);
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void avatarAndWeChat() throws Exception {
        // Grants camera and storage access first, so picking an avatar goes straight to the image
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Backend.settle();
        // The upload and the icon update are checked together: the icon request's fileUrl is the
        // value that ends up in GlobalVar.user_head.
        IdeAuthActivityTest.pick(a, R.id.rl_account_update_head);
        assertTrue(Backend.requests("/api/goods/icon/upload").get(0).fields.get("file").startsWith("idcard"));
        String url = Backend.requests("/api/user/member/icon").get(0).fields.get("fileUrl");
        assertTrue(url.startsWith("https://pic.service.example/icon/"));
        assertEquals(url, GlobalVar.user_head);

        // 没有微信可授权：提示安装
        a.findViewById(R.id.rl_wx_bind).performClick();
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void changePhone() {
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        a.findViewById(R.id.rl_up_phone_num).performClick();
        // Tapping the phone row first opens a confirmation dialog showing the currently bound
        // number.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("当前绑定手机号：13800138000", ((TextView) d.findViewById(R.id.tv_title_tip1)).getText().toString());
        d.findViewById(R.id.tv_confirm_sure).performClick();
        Intent open = next();
        assertEquals(AccountUpdateActivity.class.getName(), open.getComponent().getClassName());

        AccountUpdateActivity u = Robolectric.buildActivity(AccountUpdateActivity.class, open).setup().get();
        // Building the update screen sends an SMS code to the current number by itself, with no
        // tap needed.
        Backend.settle();
        assertEquals("13800138000", Backend.requests("/www.app.example/api/user/pub/member/code").get(0).fields.get("mobile"));
        // Typing the six-digit code alone triggers the step-1 verification once settled.
        u.etSmsCode.setText("123456");
        Backend.settle();
        assertEquals("1", Backend.requests("/api/user/member/update/username").get(0).fields.get("step"));
        assertEquals(View.VISIBLE, u.llStep2.getVisibility());
        u.etNewAccount.setText("1370013700");
        // 1370013700 has ten digits, so no username check is sent; the eleven-digit 13700137000
        // typed next does trigger one.
        assertTrue(Backend.requests("/api/user/member/username/check").isEmpty());
        u.etNewAccount.setText("13700137000");
        Backend.settle();
        assertEquals("13700137000", Backend.requests("/api/user/member/username/check").get(0).fields.get("username"));
        assertEquals(View.VISIBLE, u.llStep3.getVisibility());
        // Passing the check opens step 3 and sends a code to the new number as the second code
        // request.
        assertEquals("13700137000", Backend.requests("/www.app.example/api/user/pub/member/code").get(1).fields.get("mobile"));
        // 验证码过期后重新获取：发往新手机号
        Backend.settle(61_000);
        u.tvGetSmsCode3.performClick();
        Backend.settle();
        assertEquals("13700137000", Backend.requests("/www.app.example/api/user/pub/member/code").get(2).fields.get("mobile"));
        u.etSmsCode3.setText("654321");
        Backend.settle();
        // The step-3 code submits step 2 together with the new username.
        assertEquals("2", Backend.requests("/api/user/member/update/username").get(1).fields.get("step"));
        assertEquals("13700137000", Backend.requests("/api/user/member/update/username").get(1).fields.get("username"));
        assertEquals("手机号更换成功，请重新登录", toast());
        // A successful change logs the user out.
        assertFalse(GlobalVar.isLogin);
    }

    @Test
    public void deactivate() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.rl_log_off).performClick();
        assertEquals(AccountLogOffActivity.class.getName(), next().getComponent().getClassName());

        AccountLogOffActivity a = Robolectric.buildActivity(AccountLogOffActivity.class).setup().get();
        Backend.settle();
        assertEquals(View.VISIBLE, a.rlLogoffStep1.getVisibility());
        // Submitting the deactivation step opens a confirmation dialog.
        a.findViewById(R.id.tvLogoffSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // “再想想”：不提交
        d.findViewById(R.id.tv_confirm_sure).performClick();
        // In this dialog the sure button backs out, so the dialog closes and no cancellation
        // request is sent.
        assertFalse(d.isShowing());
        assertTrue(Backend.requests("/api/user/member/cancellation").isEmpty());

        // Lets the main looper turn before the second tap on submit.
        Backend.settle();
        a.findViewById(R.id.tvLogoffSubmit).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("确认注销", ((TextView) d.findViewById(R.id.tv_confirm_cancel)).getText().toString());
        // The cancel-id button carries the confirm label and sends the request.
        d.findViewById(R.id.tv_confirm_cancel).performClick();
        Backend.settle();
        // Exactly one cancellation request is sent, and the result panel then replaces step 1.
        assertEquals(1, Backend.requests("/api/user/member/cancellation").size());
        assertEquals(View.VISIBLE, a.rlLogoffResult.getVisibility());
        assertEquals("注销申请已提交", a.tvResultTip1.getText().toString());
    }
}
