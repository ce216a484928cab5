/*
 * Tests of LoginActivity and, in weChat, of SettingActivity and WeChatBindActivity. Each test
 * starts logged out and checks toasts, view visibility and the fields Backend recorded on the
 * token, code and bind requests. loggedIn and logIn are static so other test classes reuse them.
 * loggedIn writes the logged-in globals and MMKV keys directly, while logIn runs the real password
 * flow and settles its requests. The TemporaryFolder gives an empty data directory, so
 * StandInServer finds no answer file for the SMS code request.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

import server.StandInServer;

/**
 * Password and SMS-code login on LoginActivity against the stand-in server, and the checks
 * before a request goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Left empty; pointing StandInServer.dataDir here leaves every request without an answer file.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void loggedOut() {
        Backend.start();
        // Both the global flag and the stored is_login key are cleared, so the login screen starts
        // from a logged-out state.
        GlobalVar.isLogin = false;
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        GlobalVar.login_token = "";
        StandInServer.clear();
    }

    /** The logged-in state as LoginActivity's login success leaves it (the account of the stand-in's token answer). */
    public static void loggedIn() {
        // Written to both GlobalVar and MMKV, so code reading either source sees the same login.
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        // The same token that passwordLogin finds stored after a real login.
        GlobalVar.login_token = "a1b2c3d4-token-13800138000";
        GlobalVar.user_name = "13800138000";
        GlobalVar.login_name = "检测小王";
        GlobalVar.phoneBind = true;
        GlobalVar.isVip = false;
        TencentMmkvUtil.newInstance().setBoolean("is_login", true);
        TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", true);
        TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
    }

    /** Password login on LoginActivity with the stand-in's account (13800138000 / abc123). */
    public static LoginActivity logIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping tv_login_by_code brings up the form that asks for a password, as the "请输入密码"
        // toast in checksBeforeSending shows.
        a.findViewById(R.id.tv_login_by_code).performClick();
        a.mEtAccount.setText("13800138000");
        a.mEtPwd.setText("abc123");
        // ckCodeLogin is the agreement box; left unticked, login opens the agreement dialog
        // instead of sending.
        a.ckCodeLogin.setChecked(true);
        a.mTvLogin.performClick();
        Backend.settle();
        return a;
    }

    @Test
    public void passwordLogin() {
        LoginActivity a = logIn();

        Map<String, String> sent = Backend.requests("/api/auth/oauth/token").get(0).fields;
        assertEquals("13800138000", sent.get("username"));
        assertEquals("password", sent.get("grant_type"));
        // The password is sent as the Utils.MD5 of the typed text, never as the text itself.
        assertEquals(Utils.MD5("abc123"), sent.get("password"));
        assertEquals("登录成功", toast());
        assertTrue(GlobalVar.isLogin);
        assertEquals("a1b2c3d4-token-13800138000", TencentMmkvUtil.newInstance().getString("login_token"));
        assertEquals("检测小王", GlobalVar.login_name);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After login MainActivity opens with home_tag 4 and the login screen finishes.
        assertEquals(4, next.getIntExtra("home_tag", 0));
        assertTrue(a.isFinishing());
        // Exactly one usersig request follows a successful login.
        assertEquals(1, Backend.requests("/api/live/tim/usersig").size());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.mEtAccount.setText("13800138000");
        a.ckCodeLogin.setChecked(true);
        a.tvGetSmsCode.performClick();
        Backend.settle();
        assertEquals("13800138000", Backend.requests("/api/user/pub/member/code").get(0).fields.get("mobile"));
        assertEquals(View.VISIBLE, a.llCodeLoginStep2.getVisibility());
        assertEquals("验证码已发送至 13800138000", a.tvCodePhoneNum.getText().toString());

        // Typing the code is enough: the settle alone sends the sms_code token request with no
        // further click.
        a.etSmsCode.setText("246810");
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/auth/oauth/token").get(0).fields;
        assertEquals("sms_code", sent.get("grant_type"));
        assertEquals("246810", sent.get("sms_code"));
        assertTrue(GlobalVar.isLogin);
    }

    @Test
    public void smsCodeRefusedBySite_saysSo() {
        File saved = StandInServer.dataDir;
        try {
            // With no answer file, the code request fails with "验证码发送失败" and step 2 stays hidden.
            // The finally block restores the directory for later tests.
            StandInServer.dataDir = data.getRoot();
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            a.mEtAccount.setText("13800138000");
            a.ckCodeLogin.setChecked(true);
            a.tvGetSmsCode.performClick();
            Backend.settle();
            assertEquals(1, Backend.requests("/api/user/pub/member/code").size());
            assertEquals("验证码发送失败", toast());
            assertEquals(View.GONE, a.llCodeLoginStep2.getVisibility());
        } finally {
            StandInServer.dataDir = saved;
        }
    }

    @Test
    public void checksBeforeSending() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tv_login_by_code).performClick();
        // The checks run in order: empty number, then a 7-digit number rejected as malformed, then
        // a missing password. None of them sends a token request.
        a.mTvLogin.performClick();
        assertEquals("请输入手机号", toast());
        a.mEtAccount.setText("1380013");
        a.mTvLogin.performClick();
        assertEquals("请输入正确的手机号", toast());
        a.mEtAccount.setText("13800138000");
        a.mTvLogin.performClick();
        assertEquals("请输入密码", toast());
        assertTrue(Backend.requests("/api/auth/oauth/token").isEmpty());

        // Agreement not ticked: the dialog asks first; agreeing logs in.
        a.mEtPwd.setText("abc123");
        a.mTvLogin.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(Backend.requests("/api/auth/oauth/token").isEmpty());
        // Agreeing ticks the box, closes the dialog and sends the login at once.
        d.findViewById(R.id.tvLoginAgree).performClick();
        Backend.settle();
        assertEquals(1, Backend.requests("/api/auth/oauth/token").size());
        assertTrue(a.ckCodeLogin.isChecked());
        assertFalse(d.isShowing());
    }

    @Test
    public void weChat() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the agreement unticked, WeChat login only shows a toast and the page stays.
        a.mTvLoginByWx.performClick();
        assertEquals("请阅读并同意注册协议和隐私政策", toast());
        assertFalse(a.isFinishing());
        // 没有微信可授权：登录页关闭，仍未登录
        a.ckCodeLogin.setChecked(true);
        a.mTvLoginByWx.performClick();
        Backend.settle();
        assertTrue(a.isFinishing());
        assertFalse(GlobalVar.isLogin);

        // 微信账号未绑定手机号：设置里改密码先绑定手机号
        loggedIn();
        // phoneBind is cleared in both GlobalVar and MMKV, so rl_update_pwd opens
        // WeChatBindActivity.
        GlobalVar.phoneBind = false;
        TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_update_pwd).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeChatBindActivity.class.getName(), open.getComponent().getClassName());
        WeChatBindActivity bind = Robolectric.buildActivity(WeChatBindActivity.class, open).setup().get();
        bind.mEtWMobile.setText("13700137000");
        bind.findViewById(R.id.tvStep1Next).performClick();
        Backend.settle();
        // The code request is recorded under the full host path given here.
        assertEquals("13700137000", Backend.requests("/www.app-backend.example/api/user/pub/member/code").get(0).fields.get("mobile"));
        assertEquals(View.VISIBLE, bind.llBindStep2.getVisibility());
        // Entering the code sends bind/v2 with phone and code. The answer's token replaces
        // login_token, is_phoneBind is stored as true, and MainActivity starts.
        bind.etSmsCode.setText("778899");
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/user/wechat/bind/v2").get(0).fields;
        assertEquals("13700137000", sent.get("phone"));
        assertEquals("778899", sent.get("code"));
        assertEquals("绑定成功", toast());
        assertEquals("w7x8y9-token-13700137000", GlobalVar.login_token);
        assertTrue(TencentMmkvUtil.newInstance().getBoolean("is_phoneBind"));
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
