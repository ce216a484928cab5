/*
 * Tests the ⋯ popup menu and the customer-service dialog, using InquiryHallActivity as the host
 * screen. setUp resets login in two places, the GlobalVar fields and the stored is_login flag, and
 * clears org_id, so every test starts logged out and without an organisation. Tests call
 * LoginActivityTest.loggedIn partway through to see the logged-in behaviour. rows and pick read
 * the popup window most recently shown, and they expect each child of its content view to be a
 * TextView row. next settles before popping the next started activity.
 */
package com.selrazo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The top-right ⋯ menu of the detail screens (BaseActivity.rightMenu) and the
 * customer-service call sheet (BaseActivity.customerView).
 */
@RunWith(RobolectricTestRunner.class)
public class RightMenuTest {

    Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        StandInServer.clear();
        GlobalVar.isLogin = false;
        GlobalVar.bearer = "";
        GlobalVar.login_token = "";
        // Both the in-memory flags and the stored value are reset, so neither one reports a login
        // left over from another test.
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        // An empty org_id is the no-organisation case, which inquiryMenu_hallOnlyForAnOrganisation
        // then changes.
        GlobalVar.org_id = "";
    }

    InquiryHallActivity hall() {
        InquiryHallActivity a = Robolectric.buildActivity(InquiryHallActivity.class).setup().get();
        Backend.settle();
        return a;
    }

    static List<String> rows() {
        // Only the latest popup is read, so this must be called after the menu has been opened.
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    static void pick(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = (ViewGroup) popup.getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // A missing row fails the test here instead of letting the next assertion fail for an
        // unrelated reason.
        throw new AssertionError("no row " + name);
    }

    Intent next() {
        Backend.settle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuHomeGoesBackToTheMainScreen() {
        InquiryHallActivity a = hall();
        a.tvOrderMenu.performClick();
        assertEquals(java.util.Arrays.asList("消息", "首页", "我的", "意见反馈"), rows());
        pick("首页");
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so that returning home clears the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // Picking any row also dismisses the popup.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void rowsThatNeedALogin() {
        InquiryHallActivity a = hall();
        a.tvOrderMenu.performClick();
        pick("消息");
        // While logged out, 消息 goes to login, and login_from names the row so the login can resume
        // it.
        assertEquals("msg", next().getStringExtra("login_from"));
        a.tvOrderMenu.performClick();
        pick("意见反馈");
        // The feedback tag is followed by a brace-delimited payload, so only its prefix is
        // checked.
        assertTrue(next().getStringExtra("login_from").startsWith("feedback{"));

        LoginActivityTest.loggedIn();
        a.tvOrderMenu.performClick();
        pick("消息");
        assertEquals(NoticeActivity.class.getName(), next().getComponent().getClassName());
        a.tvOrderMenu.performClick();
        pick("意见反馈");
        Intent feedback = next();
        assertEquals(LoadUrlActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("https://mobile.service.example/#/question/submit", feedback.getStringExtra("intent_url"));
        a.tvOrderMenu.performClick();
        pick("我的");
        // 我的 returns to the main screen on tab 4.
        assertEquals(4, next().getIntExtra("home_tag", 0));
    }

    @Test
    public void inquiryMenu_hallOnlyForAnOrganisation() {
        InquiryHallActivity a = hall();
        // Called directly with 7; without an org_id, 我的询价 comes first and 询价大厅 is missing.
        a.rightMenu(a.tvOrderMenu, 7);
        assertEquals("我的询价", rows().get(0));
        assertFalse(rows().contains("询价大厅"));
        GlobalVar.org_id = "1024";
        a.rightMenu(a.tvOrderMenu, 7);
        // With an org_id set, 询价大厅 appears as the second row.
        assertEquals("询价大厅", rows().get(1));
        // Logging in before the pick makes the row open the hall itself instead of going through
        // login.
        LoginActivityTest.loggedIn();
        pick("询价大厅");
        Intent hall = next();
        assertEquals(InquiryHallActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("delivery/bussiness/list", hall.getStringExtra("intent_title"));
    }

    @Test
    public void customerServiceCall() {
        InquiryHallActivity a = hall();
        // without the phone-state permission the sheet waits for it
        a.customerView(GlobalVar.serPhoneNum);
        // Without READ_PHONE_STATE, no dialog is built and mCustomerDialog stays null.
        assertNull(a.mCustomerDialog);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.customerView(GlobalVar.serPhoneNum);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the number passed in from GlobalVar.serPhoneNum.
        assertEquals("400-100-2005", ((TextView) sheet.findViewById(R.id.tv_un_rz_name)).getText().toString());
        sheet.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer without placing the call, and the sheet
        // closes.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100-2005", dial.getData().toString());
        assertFalse(sheet.isShowing());
    }
}
