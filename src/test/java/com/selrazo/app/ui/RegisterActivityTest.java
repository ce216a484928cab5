/*
 * Tests for registering. The register link in LoginActivity opens RegisterActivity, which sends a
 * code request and then the register request. On success it opens LoginActivity and finishes.
 * Before sending, it checks the form in order: mobile, matching passwords, and agreement accepted.
 * setUp marks the user logged out in both GlobalVar and the MMKV is_login flag, and clears
 * recorded requests.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.selrazo.app.Backend;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StandInServer;

/**
 * LoginActivity's register link opens RegisterActivity; registering sends the account and
 * returns to the login screen; the agreement link opens the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = false;
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        StandInServer.clear();
    }

    @Test
    public void register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned tip = (Spanned) login.mTvRegTip.getText();
        // The register link is the first ClickableSpan in mTvRegTip. The span's onClick is called
        // directly rather than by clicking the view.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(login.mTvRegTip);
        Intent open = next();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());

        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        a.mEtMobile.setText("13900139000");
        a.mTvGetCode.performClick();
        Backend.settle();
        assertEquals("13900139000", Backend.requests("/api/user/pub/member/code").get(0).fields.get("mobile"));
        assertEquals("验证码已发送", toast());

        a.mEtSCode.setText("135790");
        a.mEtPwd.setText("pass123");
        a.mEtRepeatPwd.setText("pass123");
        a.mCkAgree.setChecked(true);
        a.mTvRegister.performClick();
        Backend.settle();
        Map<String, String> sent = Backend.requests("/api/user/pub/member/register").get(0).fields;
        assertEquals("13900139000", sent.get("username"));
        assertEquals("135790", sent.get("code"));
        // The password is sent as Utils.MD5 of the typed text, not the text itself.
        assertEquals(Utils.MD5("pass123"), sent.get("password"));
        assertEquals("注册成功", toast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksBeforeSending() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty form fails first on the mobile number.
        a.mTvRegister.performClick();
        assertEquals("请输入手机号", toast());
        a.mEtMobile.setText("13900139000");
        a.mEtSCode.setText("135790");
        a.mEtPwd.setText("pass123");
        // With every field filled, the different repeated password is the next check to fail.
        a.mEtRepeatPwd.setText("pass124");
        a.mTvRegister.performClick();
        assertEquals("两次输入的密码不一致", toast());
        a.mEtRepeatPwd.setText("pass123");
        // With matching passwords and the agreement box unchecked, the agreement message shows and
        // no register request is made.
        a.mTvRegister.performClick();
        assertEquals("请先阅读并同意《注册协议》和《隐私政策》", toast());
        assertTrue(Backend.requests("/api/user/pub/member/register").isEmpty());

        Spanned xy = (Spanned) a.mTvAgreement.getText();
        // Span 1 of the agreement text opens WebViewDetailActivity with type "2".
        xy.getSpans(0, xy.length(), ClickableSpan.class)[1].onClick(a.mTvAgreement);
        Intent web = next();
        assertEquals(WebViewDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("2", web.getStringExtra("type"));
    }
}
