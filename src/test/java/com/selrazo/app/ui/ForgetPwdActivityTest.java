/*
 * Tests both password flows: resetting a forgotten password through the login screen's link, and
 * changing it from settings. Each flow requests an SMS code, runs a local check that blocks
 * sending, and then sends the code with the MD5 of the new password. The last two tests point the
 * static StandInServer.dataDir at an empty temporary folder and restore it in finally. That leaves
 * one request with no prepared answer and another with an answer the test writes itself.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import server.StandInServer;

/**
 * Reset a forgotten password from the login screen, and change the password from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards. The tests use it as
     * the server's data directory when they need no answers or their own.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.start();
        StandInServer.clear();
    }

    /**
     * Public static so other tests can fill an EditText by id the same way.
     */
    public static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetForgotten() {
        GlobalVar.isLogin = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_by_code).performClick();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), next().getComponent().getClassName());

        // Robolectric only records the intent a tap starts and never launches it, so next() shows
        // which screen opened and the screen is then built separately.
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(a, R.id.et_forget_pwd_account, "13800138000");
        a.findViewById(R.id.tv_forget_pwd_sms_code).performClick();
        Backend.settle();
        assertEquals("13800138000", Backend.requests("/www.shop.example/api/user/pub/member/code").get(0).fields.get("mobile"));
        type(a, R.id.et_forget_pwd_code, "112233");
        type(a, R.id.et_forget_pwd, "newpass1");
        type(a, R.id.et_forget_pwd_pwd, "newpass2");
        // The mismatch is caught before any request, so the toast is checked without settling and
        // the password endpoint stays unrecorded.
        a.forgetClick(null);
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(Backend.requests("/api/user/pub/member/password").isEmpty());

        type(a, R.id.et_forget_pwd_pwd, "newpass1");
        a.forgetClick(null);
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/user/pub/member/password").get(0).fields;
        assertEquals("13800138000", sent.get("username"));
        assertEquals("112233", sent.get("code"));
        // The password field carries Utils.MD5 of the typed text rather than the text itself.
        assertEquals(Utils.MD5("newpass1"), sent.get("password"));
        assertEquals("密码重置成功", toast());
        // After the reset the app starts the login screen again.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void changeFromSettings() {
        loggedIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_update_pwd).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), next().getComponent().getClassName());

        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // The phone field is prefilled from the logged-in account that loggedIn() sets up.
        assertEquals("13800138000", ((EditText) a.findViewById(R.id.et_update_phone)).getText().toString());
        a.findViewById(R.id.tv_update_pwd_sms_code).performClick();
        Backend.settle();
        assertEquals("13800138000", Backend.requests("/app.example/api/user/pub/member/code").get(0).fields.get("mobile"));

        type(a, R.id.et_update_pwd_code, "445566");
        type(a, R.id.et_update_new_pwd, "abc12");
        type(a, R.id.et_update_pwd_confirm, "abc12");
        a.updatePwdClick(null);
        // A five-character password fails the 6 to 20 length rule and nothing is sent.
        assertEquals("密码长度为6-20位", toast());
        assertTrue(Backend.requests("/app.example/api/user/member/password").isEmpty());

        type(a, R.id.et_update_new_pwd, "abc123");
        type(a, R.id.et_update_pwd_confirm, "abc123");
        a.updatePwdClick(null);
        Backend.settle();
        Map<String, String> sent = Backend.requests("/app.example/api/user/member/password").get(0).fields;
        assertEquals("445566", sent.get("phoneCode"));
        assertEquals(Utils.MD5("abc123"), sent.get("password"));
        assertEquals("密码重置成功", toast());
        // 改密后需重新登录
        assertFalse(GlobalVar.isLogin);
        // Besides clearing the flag, the change empties the stored token and finishes the settings
        // screen that started it.
        assertEquals("", TencentMmkvUtil.newInstance().getString("login_token"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changeAnsweredWithAnErrorStatus() {
        loggedIn();
        // dataDir is static, so it is saved here and restored in finally. Later tests then get the
        // usual answers even if an assertion fails.
        File saved = StandInServer.dataDir;
        try {
            // The empty folder holds no answer for the password request. The app shows its generic
            // loading error and leaves the user logged in.
            StandInServer.dataDir = data.getRoot();
            UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
            type(a, R.id.et_update_pwd_code, "445566");
            type(a, R.id.et_update_new_pwd, "abc123");
            type(a, R.id.et_update_pwd_confirm, "abc123");
            a.updatePwdClick(null);
            Backend.settle();
            assertEquals("加载异常，请稍后重试", toast());
            assertTrue(GlobalVar.isLogin);
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void refusedCodeShowsTheServersReason() throws Exception {
        File saved = StandInServer.dataDir;
        try {
            StandInServer.dataDir = data.getRoot();
            // The code-request answer is written under its host-qualified path with code 500 and a
            // message, and the toast shows that message unchanged.
            Backend.write(data.getRoot(), "www.shop.example/api/user/pub/member/code.json", "{\"code\":500,\"msg\":\"该手机号未注册\"}");
            ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
            type(a, R.id.et_forget_pwd_account, "13800138000");
            a.findViewById(R.id.tv_forget_pwd_sms_code).performClick();
            Backend.settle();
            assertEquals("该手机号未注册", toast());
        } finally {
            StandInServer.dataDir = saved;
        }
    }
}
